/*
 * Passes each emitted task, with the stored api, to CommonUtils.checkServerProcessing and returns
 * that observable, so each task the stage receives triggers one status query.
 */
package app.util;

import flash.template.ServerEffectTask;
import flash.template.api.ServerEffectApi;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Asks the server how far the effect is.
 */
public final class ProgressQueryFunction implements Function<ServerEffectTask, ObservableSource> {
    public final ServerEffectApi api;

    public ProgressQueryFunction(ServerEffectApi api) {
        this.api = api;
    }

    @Override
    public ObservableSource apply(ServerEffectTask task) throws Exception {
        return CommonUtils.checkServerProcessing(api, task);
    }
}
