// Stand-in for the com.android utility library: null-safe list helpers.
package com.android.utils;

import java.util.List;

public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
