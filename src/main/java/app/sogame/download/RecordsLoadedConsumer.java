/*
 * Fills the manager's path-to-id map from the stored records whose downloads are still unfinished.
 */
package app.sogame.download;

import java.util.List;

import app.core.main.game.sogame.DownloadFileUtils;
import app.sogame.download.model.DownloadTask2;
import io.reactivex.functions.Consumer;

/**
 * Maps the files of the kept unfinished downloads to their download ids.
 */
public class RecordsLoadedConsumer implements Consumer<List<DownloadTask2>> {
    public final SoGameAppDownloadManager manager;

    public RecordsLoadedConsumer(SoGameAppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(List<DownloadTask2> records) {
        for (DownloadTask2 record : records) {
            // A record counts only with a downloading path, a real id (Integer.MIN_VALUE counts as
            // none) and a status that is neither success nor failure; example: path p, id 7 and
            // such a status put p mapped to 7.
            if (record.downloadingPath != null && record.downloadId != Integer.MIN_VALUE
                    && !DownloadFileUtils.isSuccessful(record.status) && !DownloadFileUtils.isFailed(record.status)) {
                manager.pathToDownloadId.put(record.downloadingPath, record.downloadId);
            }
        }
    }
}
