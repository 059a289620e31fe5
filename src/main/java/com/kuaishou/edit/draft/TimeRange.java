package com.kuaishou.edit.draft;

/** A stretch of a draft's timeline: where it starts and how long it lasts, in seconds. */
public class TimeRange {
    private final double mStart;
    private final double mDuration;

    public TimeRange(double start, double duration) {
        mStart = start;
        mDuration = duration;
    }

    public double getStart() {
        return mStart;
    }

    public double getDuration() {
        return mDuration;
    }
}
