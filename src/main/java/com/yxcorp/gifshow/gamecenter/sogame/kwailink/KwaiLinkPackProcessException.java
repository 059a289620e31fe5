package com.yxcorp.gifshow.gamecenter.sogame.kwailink;

/**
 * The long connection's answer was a refusal (its error code) or could not be read.
 */
public class KwaiLinkPackProcessException extends Exception {
    private final int errorCode;

    public KwaiLinkPackProcessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
