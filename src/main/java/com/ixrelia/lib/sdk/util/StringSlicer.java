package com.ixrelia.lib.sdk.util;

public class StringSlicer {

    /**
     * substring from start; a negative start counts from the end
     */
    public static String substringFrom(String original, int start) {
        if (original == null) return null;

        // For "abcdef", start -2 becomes 4 and gives "ef". Start -10 becomes -4, then is clamped
        // to 0.
        if (start < 0)
            start = original.length() + start;

        if (start < 0)
            start = 0;

        if (start > original.length())
            return "";

        return original.substring(start);
    }

    /**
     * substring between start and end; negative indexes count from the end
     */
    public static String substringRange(String original, int start, int end) {
        if (original == null) return null;

        if (end < 0)
            end = original.length() + end;

        if (start < 0)
            start = original.length() + start;

        // End is clamped to the length before the start > end check. For "abc", (1, 99) gives
        // "bc", and (5, 99) gives "".
        if (end > original.length())
            end = original.length();

        if (start > end)
            return "";

        if (start < 0)
            start = 0;

        if (end < 0)
            end = 0;

        return original.substring(start, end);
    }
}
