/*
 * Drops whatever a stage emits and returns the task held since construction, so every stage's
 * output maps back to the one shared task.
 */
package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Every stage's item, as the task's state.
 */
public final class TaskStateMapper implements Function<Object, ServerEffectTask> {
    public final ServerEffectTask task;

    public TaskStateMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(Object stage) {
        return task;
    }
}
