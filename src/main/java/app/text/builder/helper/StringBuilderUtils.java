package app.text.builder.helper;

/** Builders for log lines. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** A builder that starts with the text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
