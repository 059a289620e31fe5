package app.base.utils;

import app.utility.NumberUtils;

/** Checks of a text's form. */
public final class StringChecks {
    private StringChecks() {
    }

    /** Whether the text is a whole number (as NumberUtils reads it). */
    public static boolean isNumeric(String text) {
        return NumberUtils.isNumeric(text);
    }
}
