/*
 * Stores the token info from the server response on the task held since construction and returns
 * that task, so the stages that follow read the token from it.
 */
package app.util;

import flash.template.ServerEffectTask;
import flash.template.api.ServerTokenInfo;
import io.reactivex.functions.Function;

/**
 * Keeps the upload token the server gave on the task.
 */
public final class ServerTokenMapper implements Function<ServerTokenInfo, ServerEffectTask> {
    public final ServerEffectTask task;

    public ServerTokenMapper(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public ServerEffectTask apply(ServerTokenInfo tokenInfo) {
        task.tokenInfo = tokenInfo;
        return task;
    }
}
