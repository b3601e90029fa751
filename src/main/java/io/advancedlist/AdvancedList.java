/*
 * Offers App Inventor blocks that build new lists from YailList inputs: removing duplicates,
 * sorting, reversing, swapping, shuffling, filtering, grouping, counting, merging, slicing and
 * set-like combining, plus an ASCII table. Each block copies the input into a Java array or
 * ArrayList, works on that copy and wraps the result with YailList.makeList, so the caller's list
 * is not changed. The reshaping blocks also fire ListModified with their result before returning
 * it; the slicing, grouping, counting, set and table blocks do not. Some blocks read elements
 * through toStringArray and so compare and return text, while others use toArray and keep the
 * original element objects.
 */
package io.advancedlist;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Advanced List Manipulation Extension.
 *
 * This extension provides advanced methods for manipulating lists,
 * including sorting, reversing, swapping, removing duplicates, splitting,
 * shuffling, counting elements, merging and set operations on lists.
 */
@DesignerComponent(version = 2,
        description = "Advanced List and Dictionary Manipulation Extension<br/><br/>" +
                "This extension provides advanced methods for manipulating lists.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "images/extension.png")

@SimpleObject(external = true)
public class AdvancedList extends AndroidNonvisibleComponent {

    /**
     * The component holds no state of its own, so each block depends only on its arguments.
     */
    public AdvancedList(ComponentContainer container) {
        super(container.$form());
    }

    @SimpleFunction(description = "Remove duplicate elements from a list. Returns a new list with duplicates removed. " +
            "Returns a new list with duplicates removed.\nParameters:\n- list (YailList): The list from which duplicates should be removed.")
    public YailList RemoveDuplicates(YailList list) {
        // Elements are turned into strings first, so a number and its text form count as
        // duplicates. LinkedHashSet keeps the first occurrence of each element in its original
        // order, so [b, a, b, c] becomes [b, a, c].
        List<Object> uniqueItems = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(list.toStringArray())));
        YailList result = YailList.makeList(uniqueItems);
        ListModified(result);
        return result;
    }

    @SimpleFunction(description = "Sort a list in ascending order. Returns a new list sorted in ascending order." +
            "Parameters:\n- list (YailList): The list to be sorted.")
    public YailList SortList(YailList list) {
        // toArray keeps the original element objects, which lets the comparator tell numbers apart
        // from text.
        Object[] items = list.toArray();
        Arrays.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Two numbers compare by value, so 9 sorts before 10. Any other pair compares by
                // its string forms, where "10" sorts before "9".
                if (o1 instanceof Number && o2 instanceof Number) {
                    return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
                } else {
                    return String.valueOf(o1).compareTo(String.valueOf(o2));
                }
            }
        });
        YailList result = YailList.makeList(items);
        ListModified(result);
        return result;
    }

    @SimpleFunction(description = "Sort a list in descending order. Returns a new list sorted in descending order." +
            "Parameters:\n- list (YailList): The list to be sorted in descending order.")
    public YailList SortListDescending(YailList list) {
        // Every element here is a String, so the comparator orders the list in reverse text order:
        // [1, 10, 9] becomes [9, 10, 1].
        ArrayList<Object> items = new ArrayList<>(Arrays.asList(list.toStringArray()));
        Collections.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 instanceof Comparable && o2 instanceof Comparable) {
                    return ((Comparable) o2).compareTo(o1);
                } else {
                    // For a pair that is not comparable, an error event is raised and the pair is
                    // treated as equal, so sorting continues.
                    ReportError("Elements are not comparable, return 0.");
                    return 0;
                }
            }
        });
        YailList result = YailList.makeList(items);
        ListModified(result);
        return result;
    }


    @SimpleFunction(description = "Get a sublist of a list. Returns a sublist of the given list within the specified range." +
            "Parameters:\n- list (YailList): The list from which a sublist should be extracted.\n- startIndex (int): The starting index of the sublist (1-based).\n- endIndex (int): The ending index of the sublist (1-based).")
    public YailList GetSublist(YailList list, int startIndex, int endIndex) {
        // The range is clamped into 1..size before slicing. For a 5-element list, start 0 and end
        // 9 give the whole list.
        if (startIndex < 1) {
            startIndex = 1;
        }
        if (endIndex > list.size()) {
            endIndex = list.size();
        }
        // After clamping, a start past the end, such as start 4 with end 2, produces an empty list
        // instead of an exception.
        if (startIndex > endIndex) {
            return new YailList(); // Empty list if range is invalid
        }
        // copyOfRange excludes its end index, so startIndex - 1 through endIndex selects 1-based
        // positions startIndex through endIndex inclusive, returned as strings.
        return YailList.makeList(Arrays.copyOfRange(list.toStringArray(), startIndex - 1, endIndex));
    }

    @SimpleFunction(description = "Reverse a list. Returns a new list with elements reversed." +
            "Parameters:\n" +
            "- list (YailList): The list to be reversed.")
    public YailList ReverseList(YailList list) {
        List<Object> reversedList = new ArrayList<>(list.size());
        // get is used with indices from size down to 1, reading the elements last to first; an
        // empty list gives an empty result.
        for (int i = list.size(); i >= 1; i--) {
            reversedList.add(list.get(i));
        }
        YailList result = YailList.makeList(reversedList);
        ListModified(result);
        return result;
    }


    @SimpleFunction(description = "Swap even and odd elements in a list. Returns a new list with even and odd elements swapped." +
            "Parameters:\n- list (YailList): The list in which even and odd elements should be swapped.")
    public YailList SwapEvenAndOddElements(YailList list) {
        int length = list.size();
        // The list is copied as strings. Adjacent pairs are then swapped, so [a, b, c, d, e]
        // becomes [b, a, d, c, e].
        ArrayList<Object> swappedList = new ArrayList<>(Arrays.asList(list.toStringArray()));
        // Swap each pair; a trailing unpaired element stays in place
        for (int i = 0; i + 1 < length; i += 2) {
            Collections.swap(swappedList, i, i+1);
        }
        YailList result = YailList.makeList(swappedList);
        ListModified(result);
        return result;
    }

    @SimpleFunction(description = "Shuffle a list randomly. Returns a new list with elements shuffled randomly." +
            "Parameters:\n- list (YailList): The list to be shuffled randomly.")
    public YailList ShuffleList(YailList list) {
        ArrayList<Object> shuffledList = new ArrayList<>(Arrays.asList(list.toStringArray()));
        // Collections.shuffle uses its default random source, so repeated calls can return
        // different orders.
        Collections.shuffle(shuffledList);
        YailList result = YailList.makeList(shuffledList);
        ListModified(result);
        return result;
    }

    @SimpleFunction(description = "Remove all occurrences of a specific element from a list. " +
            "Returns a new list with all occurrences of the specified element removed." +
            "Parameters:\n- list (YailList): The list from which occurrences of " +
            "the element should be removed.\n- element (Object): The element to be removed from the list.")
    public YailList RemoveAllOccurrences(YailList list, Object element)
    {
        List<Object> listToModify = new ArrayList<>(Arrays.asList(list.toStringArray()));
        // Walking backwards means removing an item shifts only positions that have already been
        // checked, so no element is skipped.
        for (int i = listToModify.size() -1; i >= 0; i--) {
            // Items here are Strings, and String.equals is true only when element is a String with
            // the same characters.
            if (listToModify.get(i).equals(element)) {
                listToModify.remove(i);
            }
        }
        YailList result = YailList.makeList(listToModify);
        ListModified(result);
        return result;

    }

    @SimpleFunction(description = "Split a list into smaller groups of a given size. " +
            "Returns a list of sublists with the specified group size." +
            "Parameters:\n- list (YailList): The list to be split into groups.\n- groupSize (int): The size of each subgroup.")
    public YailList SplitListIntoGroups(YailList list, int groupSize)
    {
        List<Object> groups = new ArrayList<>();
        // Chunks are taken every groupSize items, and the last one can be shorter: 5 items with
        // groupSize 2 give [1, 2], [3, 4], [5].
        for (int i = 0; i < list.size(); i += groupSize) {
            int endIndex = Math.min(i + groupSize, list.size());
            groups.add(YailList.makeList(Arrays.copyOfRange(list.toStringArray(), i, endIndex)));
        }
        return YailList.makeList(groups);
    }

    @SimpleFunction(description = "Count the number of distinct elements in a list. " +
            "Returns a list of pairs, each containing a distinct element and its count." +
            "Parameters:\n- list (YailList): The list for which distinct element counts should be calculated.")
    public YailList CountDistinctElements(YailList list)
    {
        // Counts are kept in a HashMap, so the order of the returned pairs does not follow the
        // order of the list.
        Map<Object, Integer> frequencyMap = new HashMap<>();

        Object[] items = list.toArray();

        for (Object item : items) {
            if (frequencyMap.containsKey(item)) {
                frequencyMap.put(item, frequencyMap.get(item) + 1);
            } else {
                frequencyMap.put(item, 1);
            }
        }

        List<Object> distinctElementsList = new ArrayList<>();

        // Each entry becomes a two-item list [element, count]. For example, [a, b, a] yields pairs
        // for a with 2 and b with 1.
        for (Map.Entry<Object, Integer> entry : frequencyMap.entrySet()) {
            Object[] pair = new Object[2];
            pair[0] = entry.getKey();
            pair[1] = entry.getValue();
            distinctElementsList.add(YailList.makeList(pair));
        }
        return YailList.makeList(distinctElementsList);
    }

    @SimpleFunction(description = "Merge two lists alternately. Merges two lists alternately into a single list." +
            "Parameters:\n- list1 (YailList): The first list to be merged alternately.\n- list2 (YailList): The second list to be merged alternately.")
    public YailList MergeListsAlternately(YailList list1, YailList list2)
    {
        // Merging stops at the shorter list's length and drops the extra items of the longer one,
        // so [a, b, c] with [1, 2] gives [a, 1, b, 2].
        int minLength = Math.min(list1.size(), list2.size());
        List<Object> merged = new ArrayList<>();
        for (int i = 1; i <= minLength; i++) {
            merged.add(list1.get(i));
            merged.add(list2.get(i));
        }

        YailList result = YailList.makeList(merged);
        ListModified(result);
        return result;
    }

    @SimpleFunction(description = "Count occurrences of an element in a list. Returns the count of occurrences " +
            "of a specific element in the list.Parameters:\n- list (YailList): The list in which occurrences should be counted.\n- element (Object): The element whose occurrences should be counted.")
    public int CountElementOccurrences(YailList list, Object element)
    {
        // toArray keeps the original element objects, so each one is matched against element with
        // its own equals method.
        Object[] items = list.toArray();
        int count = 0;

        for (Object item : items)
        {
            if (item.equals(element))
            {
                count++;
            }
        }

        return count;
    }

    @SimpleFunction(description = "Get the ASCII table within a specified range. Returns the ASCII table within the specified range." +
            "Parameters:\n- min (int): The minimum ASCII value (inclusive).\n- max (int): The maximum ASCII value (inclusive).")
    public YailList GetASCIITable(int min, int max)
    {
        // The range is clamped to 32..127. If min ends up above max, the loop does not run and the
        // result is empty.
        if (min < 32) {
            min = 32;
        }
        if (max > 127) {
            max = 127;
        }
        List<Object> asciiTable = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            // Each row holds the character, its decimal code, and its octal and hex strings; for
            // 65 that is "A", 65, "101", "41".
            char character = (char) i;
            String characterStr = Character.toString(character);
            String octalValue = Integer.toOctalString(i);
            String hexValue = Integer.toHexString(i);

            List<Object> asciiRow = new ArrayList<>();
            asciiRow.add(characterStr);
            asciiRow.add(i);
            asciiRow.add(octalValue);
            asciiRow.add(hexValue);

            asciiTable.add(YailList.makeList(asciiRow));
        }
        return YailList.makeList(asciiTable);
    }

    @SimpleFunction(description = "Swap two elements at specified positions in a list." +
            "Parameters:\n- list (YailList): The list in which elements should be swapped.\n- " +
            "position1 (int): The 1-based position of the first element to be swapped.\n- " +
            "position2 (int): The 1-based position of the second element to be swapped.")
    public YailList SwapElements(YailList list, int position1, int position2)
    {
        int listSize = list.size();
        // If either position is outside 1..size, the input list is returned unchanged and no
        // ListModified event fires.
        if (position1 >= 1 && position1 <= listSize && position2 >= 1 && position2 <= listSize)
        {
            // toArray keeps the original elements, so this block returns the same values rather
            // than their string forms.
            ArrayList<Object> swappedList = new ArrayList<>(Arrays.asList(list.toArray()));
            Collections.swap(swappedList, position1 - 1, position2 - 1);
            list = YailList.makeList(swappedList);
            ListModified(list);
        }

        return list;

    }

    @SimpleFunction(description = "Find the intersection of two lists.\nParameters:\n- list1 (YailList): " +
            "The first list for intersection.\n- list2 (YailList): The second list for intersection.")
    public YailList ListIntersection(YailList list1, YailList list2)
    {
        Object[] array1 = list1.toArray();

        List<Object> intersection = new ArrayList<>();
        // The result follows list1's order and keeps its duplicates, so [a, a, b] intersected with
        // [a] gives [a, a].
        for (Object item : array1)
        {
            if (list2.contains(item))
            {
                intersection.add(item);
            }
        }

        return YailList.makeList(intersection);
    }

    @SimpleFunction(description = "Find the difference between two lists.\nParameters:\n- list1 (YailList): " +
            "The first list for finding the difference.\n- list2 (YailList): The second list for finding the difference.")
    public YailList ListDifference(YailList list1, YailList list2)
    {
        Object[] array1 = list1.toArray();

        List<Object> difference = new ArrayList<>();
        for (Object item : array1)
        {
            // The result keeps each item of list1 that list2 lacks, in list1's order and with
            // repeats; [a, b, a, c] minus [b] gives [a, a, c].
            if (!list2.contains(item))
            {
                difference.add(item);
            }
        }

        return YailList.makeList(difference);
    }

    @SimpleFunction(description = "Perform the union of two lists.\nParameters:\n- list1 (YailList): The first list for union.\n- " +
            "list2 (YailList): The second list for union.")
    public YailList ListUnion(YailList list1, YailList list2)
    {
        Object[] array1 = list1.toArray();
        Object[] array2 = list2.toArray();

        List<Object> union = new ArrayList<>();
        // All of list1 is kept, including its duplicates. Items from list2 are added only if not
        // already present, so [a, a] with [a, b, b] gives [a, a, b].
        union.addAll(Arrays.asList(array1));
        for (Object item : array2)
        {
            if (!union.contains(item))
            {
                union.add(item);
            }
        }

        return YailList.makeList(union);
    }

    @SimpleFunction(description = "Return a slice of a list.\n" +
            "Parameters:\n" +
            "- list (YailList): The original list to be sliced.\n" +
            "- startIndex (int): The starting index (inclusive) of the slice.\n" +
            "- endIndex (int): The ending index (exclusive) of the slice.")
    public YailList ListSlice(YailList list, int startIndex, int endIndex)
    {
        Object[] array = list.toArray();
        // The same clamping as GetSublist applies. subList(startIndex - 1, endIndex) then returns
        // 1-based positions startIndex through endIndex, so start 2 and end 4 on five items give
        // items 2, 3 and 4.
        if (startIndex < 1) {
            startIndex = 1;
        }
        if (endIndex > array.length) {
            endIndex = array.length;
        }
        if (startIndex > endIndex) {
            return new YailList(); // Empty list if range is invalid
        }
        List<Object> slice = new ArrayList<>(Arrays.asList(array).subList(startIndex - 1, endIndex));
        return YailList.makeList(slice);
    }





    @SimpleEvent(description = "List modified")
    public void ListModified(YailList result) {
        // The event is dispatched on whatever thread called the block, right before that block
        // returns its result.
        EventDispatcher.dispatchEvent(this, "ListModified", result);
    }

    @SimpleEvent(description = "Report an error with a custom message")
    public void ReportError(final String errorMessage) {
        // When there is no form, no error event is raised. Otherwise the dispatch is posted to the
        // UI thread, so it can run after the calling block returns.
        if (form != null) {
            form.runOnUiThread(new Runnable() {
                public void run() {
                    EventDispatcher.dispatchEvent(AdvancedList.this, "ReportError", errorMessage);
                }
            });
        }
    }
}
