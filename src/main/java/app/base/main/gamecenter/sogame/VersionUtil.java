/*
 * Splits both versions on dots and compares the parts as numbers from the left, returning -1, 0 or
 * 1 at the first part that differs; matches means equal under this rule.
 */
package app.base.main.gamecenter.sogame;

/**
 * Mini-game versions ("1.2.10"), compared number by number; a missing number counts as 0.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static int compare(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // A side that has run out of parts counts as 0, so "1.2" equals "1.2.0" and is below
            // "1.2.1", and "1.10" is above "1.9" because 10 > 9.
            long x = i < left.length ? number(left[i]) : 0;
            long y = i < right.length ? number(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static boolean matches(String a, String b) {
        return compare(a, b) == 0;
    }

    /**
     * A part that is not a number, is empty (as in "1..2"), or is too big for a long counts as 0.
     */
    static long number(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
