package app.text;

import java.util.Map;

/**
 * Appends to a text being built and hands back a result in the same call.
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    /** Appends the text and the separator; the whole text built so far. */
    public static String appendAndBuild(StringBuilder builder, String text, String separator) {
        return builder.append(text).append(separator).toString();
    }

    /** Appends the key and the separator; the entry's value. */
    public static <V> V appendAndGetEntryValue(StringBuilder builder, String key, String separator,
            Map.Entry<?, V> entry) {
        builder.append(key).append(separator);
        return entry.getValue();
    }
}
