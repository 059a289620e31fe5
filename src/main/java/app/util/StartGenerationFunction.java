/*
 * Holds the api and the effect's template, name and type. For each task passed in, it returns the
 * observable from CommonUtils.startServerGeneration, which becomes the stream's next stage.
 */
package app.util;

import flash.template.ServerEffectTask;
import flash.template.api.ServerEffectApi;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Starts the effect on the uploaded file.
 */
public final class StartGenerationFunction implements Function<ServerEffectTask, ObservableSource> {
    public final ServerEffectApi api;
    public final String template;
    public final String effectName;
    /**
     * Passed unchanged to the helper together with template and effectName.
     */
    public final int type;

    public StartGenerationFunction(ServerEffectApi api, String template, String effectName, int type) {
        this.api = api;
        this.template = template;
        this.effectName = effectName;
        this.type = type;
    }

    @Override
    public ObservableSource apply(ServerEffectTask task) throws Exception {
        // An exception thrown while the helper builds the request reaches the stream as an error.
        return CommonUtils.startServerGeneration(api, template, effectName, type, task);
    }
}
