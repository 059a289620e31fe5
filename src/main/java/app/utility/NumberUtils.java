package app.utility;

/** Number checks of text. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** Whether the text is an integer of digits (a leading minus allowed). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
