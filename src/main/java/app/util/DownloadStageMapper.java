package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Marks the task's progress after the download of the result: 100 of 100.
 */
public final class DownloadStageMapper implements Function<ServerEffectTask, ServerEffectTask> {
    public static final DownloadStageMapper INSTANCE = new DownloadStageMapper();

    @Override
    public ServerEffectTask apply(ServerEffectTask task) {
        task.progress = Math.max(task.progress, 100);
        return task;
    }
}
