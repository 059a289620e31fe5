package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Marks the task's progress after the start of the effect: 30 of 100.
 */
public final class GenerateStageMapper implements Function<ServerEffectTask, ServerEffectTask> {
    public static final GenerateStageMapper INSTANCE = new GenerateStageMapper();

    @Override
    public ServerEffectTask apply(ServerEffectTask task) {
        task.progress = Math.max(task.progress, 30);
        return task;
    }
}
