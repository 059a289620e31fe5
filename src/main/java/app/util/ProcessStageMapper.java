package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Marks the task's progress after the end of the effect: 90 of 100.
 */
public final class ProcessStageMapper implements Function<ServerEffectTask, ServerEffectTask> {
    public static final ProcessStageMapper INSTANCE = new ProcessStageMapper();

    @Override
    public ServerEffectTask apply(ServerEffectTask task) {
        task.progress = Math.max(task.progress, 90);
        return task;
    }
}
