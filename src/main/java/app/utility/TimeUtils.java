/*
 * Returns wall-clock milliseconds since the epoch through System.currentTimeMillis.
 */
package app.utility;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
