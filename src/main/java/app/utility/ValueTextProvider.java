package app.utility;

/**
 * The text a counting animation shows for a value.
 */
public interface ValueTextProvider {
    CharSequence getText(long value);
}
