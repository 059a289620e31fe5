package j.w.b.h;

/**
 * The digit values of the ASCII characters: 0-9, then a-z and A-Z as 10 to 35; -1 for the
 * others (Guava's ASCII digit table, under the name the callers use).
 */
public final class a {
    public static final byte[] a = new byte[128];

    static {
        java.util.Arrays.fill(a, (byte) -1);
        for (int i = 0; i < 10; i++) {
            a['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            a['a' + i] = (byte) (10 + i);
            a['A' + i] = (byte) (10 + i);
        }
    }

    private a() {
    }

    public static int a(char c) {
        return c < 128 ? a[c] : -1;
    }
}
