package com.yxcorp.gifshow.merchant.event;

/**
 * Asks the player of a photo to pause (action 1) or to start again (action 2), from a merchant's
 * product panel.
 */
public class MediaPlayControlEvent {
    public static final int ACTION_PAUSE = 1;
    public static final int ACTION_START = 2;

    public final String photoId;
    public final int action;

    public MediaPlayControlEvent(String photoId, int action) {
        this.photoId = photoId;
        this.action = action;
    }
}
