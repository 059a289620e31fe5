/*
 * Writes the render id from a start response into the task given at construction and returns that
 * same task, so later stages of the chain see the id.
 */
package app.util;

import app.business.creation.template.response.RenderIdResponse;
import flash.template.ServerEffectTask;
import io.reactivex.functions.Function;

/**
 * Keeps the render id the server gave when the effect started.
 */
public final class GenerationStartMapper implements Function<RenderIdResponse, ServerEffectTask> {
    public final ServerEffectTask task;

    public GenerationStartMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(RenderIdResponse response) {
        task.renderId = response.mRenderId;
        return task;
    }
}
