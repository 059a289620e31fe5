package com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager;

import app.sogame.download.model.DownloadTask2;

/**
 * A game download's record changed status (8 done, 16 failed).
 */
public class SoGameAppDownloadStatusChangeEvent {
    public final DownloadTask2 task;

    public SoGameAppDownloadStatusChangeEvent(DownloadTask2 task) {
        this.task = task;
    }
}
