/*
 * Pushes the task's current progress into percentResult each time a task arrives; the value is
 * passed unchanged, so its 0–100 scale comes from the stages that set it.
 */
package app.util;

import app.percent.PercentResult;
import kuaishan.template.MediaItem;
import flash.template.ServerEffectTask;
import io.reactivex.functions.Consumer;

/**
 * Shows the task's progress as the media item's.
 */
public final class ProgressUpdateConsumer implements Consumer<ServerEffectTask> {
    public final PercentResult percentResult;
    public final MediaItem item;

    public ProgressUpdateConsumer(PercentResult percentResult, MediaItem item) {
        this.percentResult = percentResult;
        this.item = item;
    }

    @Override
    public void accept(ServerEffectTask task) {
        percentResult.setPercent(task.progress);
    }
}
