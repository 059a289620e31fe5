/*
 * Raises the task's progress to at least 20 in place and returns the same task; Math.max keeps a
 * higher value, so progress never moves back.
 */
package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Marks the task's progress after the upload: 20 of 100.
 */
public final class PrepareStageMapper implements Function<ServerEffectTask, ServerEffectTask> {
    public static final PrepareStageMapper INSTANCE = new PrepareStageMapper();

    @Override
    public ServerEffectTask apply(ServerEffectTask task) {
        task.progress = Math.max(task.progress, 20);
        return task;
    }
}
