/*
 * Ignores whatever the previous stage emits and returns the task held since construction, so a
 * step with an unrelated result type rejoins the task chain.
 */
package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * The task, once its file is uploaded.
 */
public final class PrepareTokenMapper implements Function<Object, ServerEffectTask> {
    public final ServerEffectTask task;

    public PrepareTokenMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(Object uploaded) {
        return task;
    }
}
