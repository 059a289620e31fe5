/*
 * Turns a tag and loose values into one message line and passes it to Logger at info, warn or
 * error level. join builds the text and leaves throwables out. error uses findThrowable to hand
 * the first throwable to Logger on its own, while onErrorEvent takes it as a parameter.
 */
package app.framework.log;

import app.core.utility.Logger;

/**
 * Writes the app's error and diagnostic reports to its {@link Logger}: a tag, a message and the
 * values that go with it.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /**
     * Values are joined with single spaces, and object arrays are written element by element:
     * ("a", new Object[]{1, 2}, ex) gives "a [1, 2]". A null value prints as "null".
     */
    private static String join(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (value instanceof Throwable) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
        }
        return builder.toString();
    }

    /**
     * Returns the first throwable among the values, or null when there is none.
     */
    private static Throwable findThrowable(Object... values) {
        for (Object value : values) {
            if (value instanceof Throwable) {
                return (Throwable) value;
            }
        }
        return null;
    }

    public static void report(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void log(String tag, Object... values) {
        Logger.info(tag, join(values));
    }

    public static void info(String tag, Object... values) {
        Logger.info(tag, join(values));
    }

    public static void logInfo(String tag, Object... values) {
        Logger.info(tag, join(values));
    }

    public static void logWarning(String tag, Object... values) {
        Logger.warn(tag, join(values));
    }

    public static void error(String tag, Object... values) {
        Logger.error(tag, join(values), findThrowable(values));
    }

    public static void onEvent(String tag, String event, Object... values) {
        // The event name comes first, then the joined values; with no values the line ends in a
        // space.
        Logger.info(tag, event + " " + join(values));
    }

    public static void onErrorEvent(String tag, Throwable throwable, Object... values) {
        Logger.error(tag, join(values), throwable);
    }
}
