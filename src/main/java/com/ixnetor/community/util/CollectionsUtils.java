package com.ixnetor.community.util;

import java.util.List;

public class CollectionsUtils {
    public static boolean isEmpty(List<?> mlist) {
        // A null list counts as empty.
        return mlist == null ? true : mlist.isEmpty();
    }

    public static boolean isNotEmpty(List<?> mlist) {
        return !isEmpty(mlist);
    }
}
