package com.yxcorp.gifshow.camera.ktv.record.chorus;

/**
 * Chorus helpers.
 */
public final class ChorusUtils {
    private ChorusUtils() {
    }

    /** Posted when a chorus is about to be sung. */
    public static class ChorusEvent {
    }
}
