package com.yxcorp.gifshow.camera.ktv.record.presenter;

/**
 * The KTV page's blurred cover behind the song.
 */
public final class KtvBlurCoverPresenter {
    private KtvBlurCoverPresenter() {
    }

    /** Posted once the switch between song and MV has finished animating. */
    public static class SwitchModeAnimEndEvent {
    }
}
