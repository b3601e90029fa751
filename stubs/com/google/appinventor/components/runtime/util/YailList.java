/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The blocks' list: a plain list whose positions, as get takes them, count from 1. */
public class YailList {

    private final List<Object> items;

    public YailList() {
        this(new ArrayList<>());
    }

    private YailList(List<Object> items) {
        this.items = items;
    }

    public static YailList makeList(List<?> items) {
        return new YailList(new ArrayList<>(items));
    }

    public static YailList makeList(Object[] items) {
        return makeList(Arrays.asList(items));
    }

    public int size() {
        return items.size();
    }

    /** The item at a 1-based position. */
    public Object get(int position) {
        return items.get(position - 1);
    }

    public Object[] toArray() {
        return items.toArray();
    }

    /** Each item's text. */
    public String[] toStringArray() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
