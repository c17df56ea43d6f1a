package org.garlebex.util;

public class IOUtils {
    /** True for null or "". */
    public static boolean isEmpty(String str) {
        // A string of only spaces is not empty.
        return str == null || str.length() == 0;
    }
}
