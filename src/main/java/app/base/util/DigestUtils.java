/*
 * Computes MD5 digests of byte arrays and files as lowercase hex. Unlike the file helper in
 * Md5Utils, an unreadable file gives null rather than "".
 */
package app.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class DigestUtils {

    public static String md5OfBytes(byte[] bytes) {
        MessageDigest digest = md5();
        digest.update(bytes);
        return hex(digest.digest());
    }

    public static String toMd5Hex(byte[] bytes) {
        return md5OfBytes(bytes);
    }

    /** The file's digest, or null when it can't be read. */
    public static String md5OfFile(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // The file is read in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // Only I/O errors are caught here, so a missing MD5 provider still throws from md5().
            return null;
        }
        return hex(digest.digest());
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected, and it is turned into
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // For a Byte argument, %x prints a negative value in its unsigned 8-bit form, so every
            // byte gives exactly two digits.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
