/*
 * Turns a task into a MediaResult built from its result path; the path is read when apply runs, so
 * it must already be set on the task that arrives.
 */
package app.util;

import kuaishan.template.MediaItem;
import kuaishan.template.MediaResult;
import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * The task's result file as the media item's result.
 */
public final class MediaResultMapper implements Function<ServerEffectTask, MediaResult> {
    public final MediaItem item;

    public MediaResultMapper(MediaItem item) {
        this.item = item;
    }

    @Override
    public MediaResult apply(ServerEffectTask task) {
        return new MediaResult(task.resultPath);
    }
}
