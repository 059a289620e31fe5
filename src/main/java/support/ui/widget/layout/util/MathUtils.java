package support.ui.widget.layout.util;

/**
 * Number helpers of the layouts.
 */
public class MathUtils {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The value rounded to the nearest whole number. */
    public static int round(float value) {
        return Math.round(value);
    }
}
