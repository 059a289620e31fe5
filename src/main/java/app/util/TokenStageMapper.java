package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Marks the task's progress after the upload token: 10 of 100.
 */
public final class TokenStageMapper implements Function<ServerEffectTask, ServerEffectTask> {
    public static final TokenStageMapper INSTANCE = new TokenStageMapper();

    @Override
    public ServerEffectTask apply(ServerEffectTask task) {
        task.progress = Math.max(task.progress, 10);
        return task;
    }
}
