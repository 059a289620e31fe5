package com.yxcorp.gifshow.gamecenter.tellefen.combus.downloadmanager;

import java.util.List;

import common.base.data.sync.progress.DownloadProgressInfo;

/**
 * Game downloads moved on.
 */
public class TelleFenAppDownloadProgressChangeEvent {
    public final List<DownloadProgressInfo> progress;

    public TelleFenAppDownloadProgressChangeEvent(List<DownloadProgressInfo> progress) {
        this.progress = progress;
    }
}
