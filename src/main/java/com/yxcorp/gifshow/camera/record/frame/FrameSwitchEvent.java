package com.yxcorp.gifshow.camera.record.frame;

/**
 * Posted as the record page switches its picture frame (status 3: done).
 */
public class FrameSwitchEvent {
    public static final int STATUS_DONE = 3;
    public final int status;

    public FrameSwitchEvent(int status) {
        this.status = status;
    }
}
