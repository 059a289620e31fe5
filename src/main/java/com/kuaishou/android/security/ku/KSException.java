package com.kuaishou.android.security.ku;

/**
 * A failure of the security library, with its error code.
 */
public class KSException extends Exception {
    public final int code;

    public KSException(int code) {
        this("security error " + code, code);
    }

    public KSException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
