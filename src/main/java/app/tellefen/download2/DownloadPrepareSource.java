package app.tellefen.download2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.core.main.game.tellefen.DownloadFileUtils;
import app.tellefen.download.TelleFenAppDownloadManager;
import app.tellefen.download.db.DownloadDbHelper;
import app.tellefen.download.model.DownloadTask2;
import app.runtime.AppConfig;

/**
 * Before the games download: drops the records of downloads that were going on when the app last
 * ended (the downloader no longer knows them), so they start afresh.
 */
public class DownloadPrepareSource implements ObservableOnSubscribe<Object> {
    public final TelleFenDownloadManager manager;

    public DownloadPrepareSource(TelleFenDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        for (DownloadTask2 record : DownloadDbHelper.getInstance().openSession(AppConfig.getAppContext()).dao.loadAll()) {
            if (DownloadFileUtils.isDownloading(record.status)
                    && TelleFenAppDownloadManager.getInstance().getDownloadStatus(record.downloadId) == 0) {
                DownloadFileUtils.deleteDownloadRecords(new Integer[] {record.downloadId});
            }
        }
        emitter.onComplete();
    }
}
