package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a sign-in and share SDK's text helper (the SDK is not served here; the callers
 * name it by its shipped short name): a text's UTF-8 bytes.
 */
public final class k {
    private k() {
    }

    public static byte[] i(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
