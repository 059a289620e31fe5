package com.kuaishou.gifshow.kuaishan;

/**
 * A failure of preparing a template's media, with its code (for example -3 a missing model
 * file, -7 no key from the server).
 */
public class KSException extends Exception {
    public final int code;

    public KSException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
