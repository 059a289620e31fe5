package com.kuaishou.gifshow.rxrickon;

/**
 * A failure of a long-connection request, with its error code.
 */
public class RxRickonException extends Exception {
    public final int errorCode;

    public RxRickonException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
