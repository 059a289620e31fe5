package com.yxcorp.gifshow.corona.response;

import java.io.Serializable;
import java.util.List;

/**
 * The series a user follows, a page at a time.
 */
public class CoronaFollowSerialResponse implements Serializable {
    public List<CollectSerial> mSerials;
    public String mCursor;

    /** One followed series. */
    public static class CollectSerial implements Serializable {
    }
}
