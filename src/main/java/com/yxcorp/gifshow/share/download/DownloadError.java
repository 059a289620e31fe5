package com.yxcorp.gifshow.share.download;

/** A download that failed, with why (7, 9, 12 and 13: cancelled or refused by the user). */
public class DownloadError extends Exception {
    private final int code;

    public DownloadError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
