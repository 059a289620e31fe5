package app.encoding.core.mapping;

/**
 * The characters of an encoding alphabet, by position.
 */
public class CharLookup {
    public final String alphabet;

    public CharLookup(String alphabet) {
        this.alphabet = alphabet;
    }

    public char charAt(int index) {
        return alphabet.charAt(index % alphabet.length());
    }
}
