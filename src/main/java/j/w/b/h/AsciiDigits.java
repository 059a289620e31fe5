package j.w.b.h;

/**
 * The digit values of the ASCII characters: 0-9, then a-z and A-Z as 10 to 35; -1 for the
 * others (Guava's ASCII digit table, under the name the callers use).
 */
public final class AsciiDigits {
    public static final byte[] VALUES = new byte[128];

    static {
        java.util.Arrays.fill(VALUES, (byte) -1);
        for (int i = 0; i < 10; i++) {
            VALUES['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            VALUES['a' + i] = (byte) (10 + i);
            VALUES['A' + i] = (byte) (10 + i);
        }
    }

    private AsciiDigits() {
    }

    public static int digit(char c) {
        return c < 128 ? VALUES[c] : -1;
    }
}
