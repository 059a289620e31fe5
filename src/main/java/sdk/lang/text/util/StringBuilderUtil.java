/*
 * Wraps new StringBuilder(text), which starts with the text's characters; a null text throws
 * NullPointerException.
 */
package sdk.lang.text.util;

/**
 * Builders of text.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
