package com.yxcorp.gifshow.camera.ktv.record.presenter;

/**
 * The KTV page's lyrics loading.
 */
public final class KtvLyricPreviewPresenter {

    /** Posted when the song's lyrics are loaded. */
    public static class LyricLoadEvent {
    }
}
