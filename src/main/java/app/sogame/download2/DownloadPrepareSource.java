package app.sogame.download2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.core.main.game.sogame.DownloadFileUtils;
import app.sogame.download.SoGameAppDownloadManager;
import app.sogame.download.db.DownloadDbHelper;
import app.sogame.download.model.DownloadTask2;
import app.runtime.AppConfig;

/**
 * Before the games download: drops the records of downloads that were going on when the app last
 * ended (the downloader no longer knows them), so they start afresh.
 */
public class DownloadPrepareSource implements ObservableOnSubscribe<Object> {
    public final SoGameDownloadManager manager;

    public DownloadPrepareSource(SoGameDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        for (DownloadTask2 record : DownloadDbHelper.getInstance().openSession(AppConfig.getAppContext()).dao.loadAll()) {
            if (DownloadFileUtils.isDownloading(record.status)
                    && SoGameAppDownloadManager.getInstance().getDownloadStatus(record.downloadId) == 0) {
                DownloadFileUtils.deleteDownloadRecords(new Integer[] {record.downloadId});
            }
        }
        emitter.onComplete();
    }
}
