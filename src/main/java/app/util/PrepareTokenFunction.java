/*
 * Passes the stored task and the task emitted upstream to CommonUtils.prepareServerToken and
 * returns that observable as the chain's next stage.
 */
package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Uploads the task's file with its token.
 */
public final class PrepareTokenFunction implements Function<ServerEffectTask, ObservableSource> {
    public final ServerEffectTask task;

    public PrepareTokenFunction(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ObservableSource apply(ServerEffectTask other) throws Exception {
        // An exception from the helper leaves through apply and reaches the stream as an error.
        return CommonUtils.prepareServerToken(task, other);
    }
}
