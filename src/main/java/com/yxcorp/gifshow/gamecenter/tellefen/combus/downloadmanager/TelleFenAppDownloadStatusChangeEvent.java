package com.yxcorp.gifshow.gamecenter.tellefen.combus.downloadmanager;

import app.tellefen.download.model.DownloadTask2;

/**
 * A game download's record changed status (8 done, 16 failed).
 */
public class TelleFenAppDownloadStatusChangeEvent {
    public final DownloadTask2 task;

    public TelleFenAppDownloadStatusChangeEvent(DownloadTask2 task) {
        this.task = task;
    }
}
