package com.yxcorp.retrofit.model;

import app.network.response.ApiResult;

/**
 * A server answer whose result code is not success.
 */
public class KwaiException extends Exception {
    public final int errorCode;
    public final String errorMessage;
    public final ApiResult<?> response;
    /** The code and message again, under the names some callers read. */
    public final int mErrorCode;
    public final String mErrorMessage;

    public KwaiException(ApiResult<?> response) {
        super(response.errorMessage);
        this.errorCode = response.result;
        this.errorMessage = response.errorMessage;
        this.response = response;
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
