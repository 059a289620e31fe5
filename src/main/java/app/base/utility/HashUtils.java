package app.base.utility;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Short hashes (MurmurHash3) of text and numbers.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The text's hash as hex. */
    public static String hash(String text) {
        return Hashing.murmur3_32_fixed().hashString(text, StandardCharsets.UTF_8).toString();
    }

    /** The value's hash under the seed. */
    public static int mix(int value, int seed) {
        return Hashing.murmur3_32_fixed(seed).hashInt(value).asInt();
    }
}
