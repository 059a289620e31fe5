/*
 * Error handler for reading the stored download records: the error is logged under the download
 * manager's tag and the path map is left as it was.
 */
package app.sogame.download;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * The kept download records could not be read: logged.
 */
public class RecordsLoadErrorConsumer implements Consumer<Throwable> {
    public final SoGameAppDownloadManager manager;

    public RecordsLoadErrorConsumer(SoGameAppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("TelleFenAppDownloadManage", "load records", error);
    }
}
