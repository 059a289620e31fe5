package app.utility;

/**
 * Shows the value as its plain number.
 */
public class DefaultValueTextProvider implements ValueTextProvider {
    @Override
    public CharSequence getText(long value) {
        return String.valueOf(value);
    }
}
