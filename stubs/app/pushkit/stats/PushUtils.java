/*
 * Hashes text to 32 lowercase hex MD5 digits, or empty on failure, builds random
 * lowercase-alphanumeric ids, and only logs sends.
 */
package app.pushkit.stats;

/* Stand-in for the push SDK: its hashing, random ids and send records. */

import android.content.Context;
import android.util.Log;

import app.push.service.PushContainer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public final class PushUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PushUtils() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    public static void recordSend(String packageName, Context context, PushContainer container, int length) {
        Log.i("PushUtils", "send " + packageName + " " + length);
    }
}
