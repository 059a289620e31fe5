package com.yxcorp.gifshow.camera.ktv.tune.detail.presenter;

/**
 * The melody page's lyrics, opened or folded.
 */
public final class MelodyLyricTogglePresenter {
    private MelodyLyricTogglePresenter() {
    }

    /** Posted when the lyrics are opened (mExpand) or folded. */
    public static class LyricToggleEvent {
        public final boolean mExpand;

        public LyricToggleEvent(boolean expand) {
            mExpand = expand;
        }
    }
}
