package com.yxcorp.gifshow.camera.ktv.record.presenter;

/**
 * Seeking in the KTV page's song.
 */
public final class KtvSeekPresenter {

    /** Posted after a seek; mForceRefreshUI asks the progress views to show the new position. */
    public static class KtvSeekEvent {
        public final boolean mForceRefreshUI;

        public KtvSeekEvent(boolean forceRefreshUI) {
            mForceRefreshUI = forceRefreshUI;
        }
    }
}
