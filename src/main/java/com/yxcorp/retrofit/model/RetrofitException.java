package com.yxcorp.retrofit.model;

import okhttp3.Request;

/**
 * A request that got no usable answer: the network failed or the answer could not be read.
 */
public class RetrofitException extends Exception {
    public final Request request;
    public final int responseCode;
    public final String errorMessage;

    public RetrofitException(Throwable cause, Request request, int responseCode, String errorMessage) {
        super(errorMessage, cause);
        this.request = request;
        this.responseCode = responseCode;
        this.errorMessage = errorMessage;
    }
}
