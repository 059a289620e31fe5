package com.kuaishou.gifshow.kuaishan;

/**
 * A failure of preparing a template's media, with its error code (for example -3 a missing
 * model file, -4 no face found, -7 no key from the server) and, when there is one, the tip
 * shown to the user.
 */
public class KSException extends RuntimeException {
    public final int mError;
    public final String mUserTip;

    public KSException(int error, String message) {
        this(error, message, null);
    }

    public KSException(int error, String message, String userTip) {
        super(message);
        this.mError = error;
        this.mUserTip = userTip;
    }

    public String getUserTip() {
        return mUserTip;
    }
}
