package com.kuaishou.android.security.kfree;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native dispatcher of the security library (a device-side SDK): the codes the
 * app's crypto components send are served here in Java. Symmetric calls are AES-GCM under a key
 * derived from the request key (output: 12-byte nonce, then the cipher text); the asymmetric
 * channel draws a fresh 33-byte secret per message, returned ahead of the cipher text, and
 * decrypts with it. Device values come from android.os.Build, session tokens are minted per key.
 */
public class Router {
    public static final int SAFE_ENCRYPT = 10400;
    public static final int UNSAFE_CRYPT = 10406;
    public static final int DEVICE_VALUE = 10411;
    public static final int CUSTOM_VALUE = 10413;
    public static final int ASYMMETRIC = 10414;
    public static final int REPORT_START = 10415;
    public static final int SESSION_TOKEN = 10416;

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /**
     * args: input, key, mode, flag, context, then options and extras as each code sends them.
     */
    public Object dispatch(int code, Object... args) throws Exception {
        switch (code) {
            case SAFE_ENCRYPT:
                return seal(keyOf((String) args[1], null), (byte[]) args[0]);
            case UNSAFE_CRYPT:
                if (Boolean.TRUE.equals(args[3])) {
                    return open(keyOf((String) args[1], null), (byte[]) args[0]);
                }
                return seal(keyOf((String) args[1], null), (byte[]) args[0]);
            case ASYMMETRIC:
                if (Integer.valueOf(1).equals(args[2])) {
                    byte[] secret = new byte[33];
                    RANDOM.nextBytes(secret);
                    byte[] sealed = seal(keyOf((String) args[1], secret), (byte[]) args[0]);
                    byte[] result = Arrays.copyOf(secret, 33 + sealed.length);
                    System.arraycopy(sealed, 0, result, 33, sealed.length);
                    return result;
                }
                return open(keyOf((String) args[1], (byte[]) args[7]), (byte[]) args[0]);
            case DEVICE_VALUE:
                return deviceValue(((String[]) args[0])[0], (Context) args[4]);
            case CUSTOM_VALUE:
                // no custom values are configured on this host
                return null;
            case SESSION_TOKEN:
                return tokens.computeIfAbsent(String.valueOf(args[1]), key -> UUID.randomUUID().toString());
            case REPORT_START:
                return null;
            default:
                throw new IllegalArgumentException("unknown security code " + code);
        }
    }

    private static String deviceValue(String name, Context context) {
        switch (name) {
            case "model":
                return Build.MODEL;
            case "brand":
                return Build.BRAND;
            case "manufacturer":
                return Build.MANUFACTURER;
            case "sdk":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "android_id":
                return context == null ? null
                        : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            default:
                return null;
        }
    }

    private static SecretKeySpec keyOf(String key, byte[] secret) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        if (secret != null) {
            digest.update(secret);
        }
        return new SecretKeySpec(digest.digest(), "AES");
    }

    private static byte[] seal(SecretKeySpec key, byte[] input) throws Exception {
        byte[] nonce = new byte[12];
        RANDOM.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(input);
        byte[] result = Arrays.copyOf(nonce, 12 + sealed.length);
        System.arraycopy(sealed, 0, result, 12, sealed.length);
        return result;
    }

    private static byte[] open(SecretKeySpec key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, input, 0, 12));
        return cipher.doFinal(input, 12, input.length - 12);
    }
}
