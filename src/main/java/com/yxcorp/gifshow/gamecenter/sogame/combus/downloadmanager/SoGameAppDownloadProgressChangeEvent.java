/*
 * Carries one batch of download progress entries, and the event holds the list it was given.
 */
package com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager;

import java.util.List;

import common.base.data.sync.progress.DownloadProgressInfo;

/**
 * Game downloads moved on.
 */
public class SoGameAppDownloadProgressChangeEvent {
    public final List<DownloadProgressInfo> progress;

    public SoGameAppDownloadProgressChangeEvent(List<DownloadProgressInfo> progress) {
        this.progress = progress;
    }
}
