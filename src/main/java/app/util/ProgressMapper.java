package app.util;

import kuaishan.template.CachePaths;
import kuaishan.template.ServerProcessResponse;
import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Moves the task on with the server's answer: its progress between 30 and 90, done (and where
 * its result is) on status 100, failed on any status but 1 and 100.
 */
public final class ProgressMapper implements Function<ServerProcessResponse, ServerEffectTask> {
    public final ServerEffectTask task;

    public ProgressMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(ServerProcessResponse response) {
        if (response.mStatus == 100) {
            task.generationSuccess = true;
            CachePaths.putResultUrl(task.renderId, response.mResult);
            task.progress = 90;
        } else if (response.mStatus == 1) {
            task.progress = Math.max(task.progress, 30 + Math.min(100, Math.max(0, response.mProgress)) * 60 / 100);
        } else {
            task.failed = true;
        }
        return task;
    }
}
