package app.tellefen.download;

import java.util.List;

import app.core.main.game.tellefen.DownloadFileUtils;
import app.tellefen.download.model.DownloadTask2;
import io.reactivex.functions.Consumer;

/**
 * Maps the files of the kept unfinished downloads to their download ids.
 */
public class RecordsLoadedConsumer implements Consumer<List<DownloadTask2>> {
    public final TelleFenAppDownloadManager manager;

    public RecordsLoadedConsumer(TelleFenAppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(List<DownloadTask2> records) {
        for (DownloadTask2 record : records) {
            if (record.downloadingPath != null && record.downloadId != Integer.MIN_VALUE
                    && !DownloadFileUtils.isSuccessful(record.status) && !DownloadFileUtils.isFailed(record.status)) {
                manager.pathToDownloadId.put(record.downloadingPath, record.downloadId);
            }
        }
    }
}
