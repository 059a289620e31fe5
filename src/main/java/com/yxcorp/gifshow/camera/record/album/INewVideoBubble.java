package com.yxcorp.gifshow.camera.record.album;

/** The bubble telling of a new video in the device's album. */
public interface INewVideoBubble {
    /** Hears the bubble show and go. */
    interface ShowListener {
        void onShow();

        void onDismiss();
    }
}
