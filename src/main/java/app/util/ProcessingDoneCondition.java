package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.functions.BooleanSupplier;

/**
 * The progress queries stop once the effect is done or failed.
 */
public final class ProcessingDoneCondition implements BooleanSupplier {
    public final ServerEffectTask task;

    public ProcessingDoneCondition(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public boolean getAsBoolean() {
        return task.generationSuccess || task.failed;
    }
}
