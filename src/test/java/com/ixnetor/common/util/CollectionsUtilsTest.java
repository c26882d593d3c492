package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class CollectionsUtilsTest {
    private static final Comparator<Integer> DESC = (a, b) -> b - a;

    @Test
    public void binaryInsertKeepsOrderAndClampsHigh() {
        List<Integer> list = new ArrayList<>(Arrays.asList(9, 7, 7, 3));
        assertEquals(0, CollectionsUtils.binaryInsert(list, 10, 0, list.size() - 1, DESC));
        // Equal items stay in front of the new one.
        assertEquals(3, CollectionsUtils.binaryInsert(list, 7, 0, list.size() - 1, DESC));
        assertEquals(4, CollectionsUtils.binaryInsert(list, 1, 0, list.size() - 1, DESC));
        // Searching only the first two slots never goes past them.
        assertEquals(2, CollectionsUtils.binaryInsert(list, 1, 0, 1, DESC));
        // A high past the end (a top-3 count on a shorter list) is clamped.
        List<Integer> two = new ArrayList<>(Arrays.asList(9, 7));
        assertEquals(2, CollectionsUtils.binaryInsert(two, 1, 0, 2, DESC));
    }

    @Test
    public void duplicatesDropLaterCopies() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "a", "c", "b"));
        assertEquals(Arrays.asList("a", "b", "c"), CollectionsUtils.removeDuplicate(list));
        CollectionsUtils.removeRepeat(list);
        assertEquals(Arrays.asList("a", "b", "c"), list);
    }
}
