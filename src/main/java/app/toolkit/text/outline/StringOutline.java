/*
 * Appends a value to a log line builder and logs the whole line at info level under the given tag.
 */
package app.toolkit.text.outline;

import app.core.utility.Logger;

/**
 * Ends a log line with a value and logs it.
 */
public final class StringOutline {
    private StringOutline() {
    }

    public static void appendAndLog(StringBuilder builder, int value, String end, String tag) {
        // The builder keeps what is appended. For example, "count " with 3 and ";" logs "count
        // 3;", and a later call on the same builder adds to that line.
        builder.append(value).append(end);
        Logger.info(tag, builder.toString());
    }

    public static void appendValueAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }
}
