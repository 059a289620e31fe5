package app.util;

import android.util.Pair;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Keeps the downloaded file on the task once the download is complete.
 */
public final class DownloadResultMapper implements Function<Pair<Integer, String>, ServerEffectTask> {
    public final ServerEffectTask task;

    public DownloadResultMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(Pair<Integer, String> progress) {
        if (progress.first == 100) {
            task.resultPath = progress.second;
        }
        return task;
    }
}
