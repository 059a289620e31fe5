package app.post;

/**
 * Number helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The value kept within min and max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
