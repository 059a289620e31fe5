/*
 * Static helpers that build log text and send it to Logger.debug under the tag; appendAndLog
 * changes the caller's builder by appending to it.
 */
package support.text;

import app.core.utility.Logger;

/** Builds log lines. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        Logger.debug(tag, builder.append(value).toString());
    }

    public static void concatAndLog(String text, boolean value, String tag) {
        Logger.debug(tag, text + value);
    }
}
