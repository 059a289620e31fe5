/*
 * Observable source that reads every stored download record through the database helper's DAO and
 * emits them as one list, then completes.
 */
package app.sogame.download;

import java.util.List;

import app.runtime.AppConfig;
import app.sogame.download.db.DownloadDbHelper;
import app.sogame.download.model.DownloadTask2;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Reads the kept game download records.
 */
public class RecordsLoader implements ObservableOnSubscribe<List<DownloadTask2>> {
    public final SoGameAppDownloadManager manager;

    public RecordsLoader(SoGameAppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<DownloadTask2>> emitter) {
        // The whole table is loaded in one call and emitted as a single list, so the consumer sees
        // all records at once.
        emitter.onNext(DownloadDbHelper.getInstance().openSession(AppConfig.getAppContext()).dao.loadAll());
        emitter.onComplete();
    }
}
