/*
 * Turns MD5 digests of strings and files into lowercase hex text, and joins string lists with a
 * separator. Each digest helper returns "" when hashing fails.
 */
package app.base.text.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * MD5 digests of files and strings as hex, and lists joined for logs.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String join(List<String> values, String separator) {
        // A null list joins to "", so callers logging it get no exception.
        return values == null ? "" : String.join(separator, values);
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff makes a negative byte unsigned, so 0xAB gives "ab" rather than a
            // sign-extended value.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String toHex(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String md5(String text) {
        try {
            // The text is hashed as its UTF-8 bytes, and any failure gives "".
            return toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** The MD5 of the file's bytes, "" when it can't be read. */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // The file is fed to the digest in 8 KB chunks, so a large file is never held in
            // memory whole.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return toHexString(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }
}
