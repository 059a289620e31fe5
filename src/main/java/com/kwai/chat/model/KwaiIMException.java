package com.kwai.chat.model;

/**
 * A failure of the chat service, with its error code.
 */
public class KwaiIMException extends Exception {
    public final int errorCode;

    public KwaiIMException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
