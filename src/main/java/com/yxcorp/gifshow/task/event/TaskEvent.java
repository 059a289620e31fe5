package com.yxcorp.gifshow.task.event;

/**
 * A counted task event: its type, the business it is about, the value it adds and when.
 */
public class TaskEvent {
    public final String mType;
    public final String mBizId;
    public final long mCount;
    public long mTimeStamp;
    public int mStatus;
    public String mExt = "";

    public TaskEvent(String type, String bizId, long count) {
        this.mType = type;
        this.mBizId = bizId;
        this.mCount = count;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getBizType() {
        return mType;
    }

    public String getBizId() {
        return mBizId;
    }

    public long getCount() {
        return mCount;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getExt() {
        return mExt;
    }
}
