/*
 * Checks the AdvancedList extension's list blocks under Robolectric. Each test gets a fresh
 * RecordingForm and extension from setUp. The form keeps every event that EventDispatcher passes
 * to its dispatchEvent, so a test can check both the returned list and the events that fired.
 * Results are compared through their text, which is the backing list's toString.
 */
package io.advancedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedListTest {

    /** A screen that keeps the events that reach it, as "name [args]". */
    public static class RecordingForm extends Form {
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Object component, String eventName, Object... args) {
            events.add(eventName + " " + Arrays.toString(args));
            return true;
        }
    }

    private RecordingForm form;
    private AdvancedList advancedList;

    @Before
    public void setUp() {
        form = Robolectric.buildActivity(RecordingForm.class).setup().get();
        advancedList = new AdvancedList(form);
    }

    private static YailList list(Object... items) {
        return YailList.makeList(items);
    }

    private static String text(Object result) {
        return String.valueOf(result);
    }

    @Test
    public void removeDuplicatesKeepsFirstByTextAndFiresListModified() {
        assertEquals("[b, a, c]", text(advancedList.RemoveDuplicates(list("b", "a", "b", "c"))));
        // Exactly one ListModified event, carrying the result list as its only argument.
        assertEquals(List.of("ListModified [[b, a, c]]"), form.events);
        // The number 1 and the text "1" are the same item once turned into text.
        assertEquals("[1, 2]", text(advancedList.RemoveDuplicates(list(1, "1", 2))));
    }

    @Test
    public void sortsCompareNumbersOnlyAgainstNumbers() {
        assertEquals("[2, 9, 10]", text(advancedList.SortList(list(10, 9, 2))));
        // Text items sort as text, where "10" comes before "9" because '1' < '9'.
        assertEquals("[10, 9]", text(advancedList.SortList(list("9", "10"))));
        // The expected order matches comparing the items' text in descending order: "9" > "2" >
        // "10".
        assertEquals("[9, 2, 10]", text(advancedList.SortListDescending(list(9, 10, 2))));
    }

    @Test
    public void sublistAndSliceTakeClampedInclusiveRangesWithoutEvent() {
        YailList items = list("a", "b", "c", "d", "e");
        // Positions are 1-based and inclusive: 2 through 4 picks b, c and d.
        assertEquals("[b, c, d]", text(advancedList.GetSublist(items, 2, 4)));
        // A start of 0 and an end beyond the size are clamped to the list's bounds.
        assertEquals("[a, b, c, d, e]", text(advancedList.GetSublist(items, 0, 10)));
        assertEquals(0, advancedList.GetSublist(items, 4, 2).size());
        assertEquals("[b, c, d]", text(advancedList.ListSlice(items, 2, 4)));
        assertEquals("[a, b, c, d, e]", text(advancedList.ListSlice(items, 0, 10)));
        assertEquals(0, advancedList.ListSlice(items, 4, 2).size());
        assertTrue(form.events.isEmpty());
    }

    @Test
    public void reorderingKeepsTheItems() {
        assertEquals("[c, b, a]", text(advancedList.ReverseList(list("a", "b", "c"))));
        // The pairs (a, b) and (c, d) swap; the odd last item e has no partner and stays put.
        assertEquals("[b, a, d, c, e]",
                text(advancedList.SwapEvenAndOddElements(list("a", "b", "c", "d", "e"))));
        // The shuffled order is random, so the items are sorted before comparing, which checks
        // only that none were lost or added.
        String[] shuffled = advancedList.ShuffleList(list("a", "b", "c", "d")).toStringArray();
        Arrays.sort(shuffled);
        assertEquals("[a, b, c, d]", Arrays.toString(shuffled));
        // Merging stops once the shorter list runs out, so 2 and 3 are dropped.
        assertEquals("[1, x]", text(advancedList.MergeListsAlternately(list(1, 2, 3), list("x"))));
    }

    @Test
    public void swapElementsOutOfRangeGivesTheListBackWithoutEvent() {
        YailList items = list("a", "b", "c");
        assertEquals("[c, b, a]", text(advancedList.SwapElements(items, 1, 3)));
        // Clearing here limits the emptiness check below to the two out-of-range calls.
        form.events.clear();
        // Position 4 exceeds the size 3 and position 0 is below 1; both calls hand back the very
        // same list object.
        assertSame(items, advancedList.SwapElements(items, 1, 4));
        assertSame(items, advancedList.SwapElements(items, 0, 2));
        assertTrue(form.events.isEmpty());
    }

    @Test
    public void removeAllOccurrencesAndSplitIntoGroups() {
        assertEquals("[b]", text(advancedList.RemoveAllOccurrences(list("a", "b", "a"), "a")));
        // Groups of three, with the last group holding the one leftover item.
        assertEquals("[[1, 2, 3], [4, 5, 6], [7]]",
                text(advancedList.SplitListIntoGroups(list(1, 2, 3, 4, 5, 6, 7), 3)));
    }

    @Test
    public void countsMatchTheRawItems() {
        Map<Object, Object> counts = new HashMap<>();
        for (Object pair : advancedList.CountDistinctElements(list("a", "b", "a", 1, "1")).toArray()) {
            counts.put(((YailList) pair).get(1), ((YailList) pair).get(2));
        }
        // The counts keep the number 1 and the text "1" apart, unlike RemoveDuplicates, which
        // compares text.
        assertEquals(Map.of("a", 2, "b", 1, 1, 1, "1", 1), counts);
        YailList items = list(1, "1", 1);
        // Matching is by the raw item here too: 1 occurs twice and "1" once.
        assertEquals(2, advancedList.CountElementOccurrences(items, 1));
        assertEquals(1, advancedList.CountElementOccurrences(items, "1"));
    }

    @Test
    public void asciiTableIsClampedTo32Through127() {
        // A row holds the character and its code in decimal, octal and hex: 65 = 1·64 + 1 = 101
        // octal and 4·16 + 1 = 41 hex.
        assertEquals("[[A, 65, 101, 41]]", text(advancedList.GetASCIITable(65, 65)));
        YailList table = advancedList.GetASCIITable(0, 500);
        // The range is clamped to 32 through 127, giving 127 - 32 + 1 = 96 rows.
        assertEquals(96, table.size());
        assertEquals(32, ((YailList) table.get(1)).get(2));
        assertEquals(127, ((YailList) table.get(96)).get(2));
        assertEquals(0, advancedList.GetASCIITable(100, 50).size());
    }

    @Test
    public void setOperationsKeepTheFirstListsOrderAndDuplicates() {
        assertEquals("[a, a]", text(advancedList.ListIntersection(list("a", "a", "b"), list("a"))));
        assertEquals("[a, c]", text(advancedList.ListDifference(list("a", "b", "c"), list("b"))));
        // Union keeps the first list whole, then adds a second-list item only if the result lacks
        // it, so the second list's "a" and its second "b" are dropped.
        assertEquals("[a, a, b]", text(advancedList.ListUnion(list("a", "a"), list("a", "b", "b"))));
    }

    @Test
    public void reportErrorReachesTheFormOnItsUiThread() throws InterruptedException {
        Thread worker = new Thread(() -> advancedList.ReportError("boom"));
        worker.start();
        worker.join();
        // ReportError is expected not to dispatch on the calling thread: nothing arrives until the
        // main looper runs.
        assertTrue(form.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ReportError [boom]"), form.events);
    }
}
