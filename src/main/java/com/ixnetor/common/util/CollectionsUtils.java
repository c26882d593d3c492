package com.ixnetor.common.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class CollectionsUtils {
    public static boolean isEmpty(List<?> mlist) {
        // A null list counts as empty.
        return mlist == null ? true : mlist.isEmpty();
    }

    public static boolean isNotEmpty(List<?> mlist) {
        return !isEmpty(mlist);
    }

    /**
     * Binary search for the index at which item goes so that list[low..high] stays in comparator
     * order. Items that compare equal stay before the new one. high is clamped to the last index,
     * so the result lies in low..min(high, size - 1) + 1.
     */
    public static <T> int binaryInsert(List<T> list, T item, int low, int high, Comparator<? super T> comparator) {
        high = Math.min(high, list.size() - 1);
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (comparator.compare(list.get(mid), item) <= 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /**
     * Drops later duplicates (by equals) from the list itself, keeping the first of each and the
     * original order.
     */
    public static <T> void removeRepeat(List<T> list) {
        if (isEmpty(list)) {
            return;
        }
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        if (set.size() != list.size()) {
            list.clear();
            list.addAll(set);
        }
    }

    /**
     * Returns a new list without duplicates (by equals), first occurrences in order. A null list
     * gives an empty one.
     */
    public static <T> List<T> removeDuplicate(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
