/*
 * Serves prettify guides by asking the server on each call; nothing is cached.
 */
package com.yxcorp.gifshow.plugin.impl.prettify;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.model.response.GuideEvent;
import app.network.response.ApiResult;
import io.reactivex.Observable;

/**
 * The camera's prettify settings: its guides come from the server.
 */
public class PrettifyPluginImpl implements PrettifyPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Observable<ApiResult<GuideEvent>> getPrettyGuideInfo(GuideType type) {
        // Builds the service and passes the enum name as type; the ApiResult reaches callers
        // unwrapped.
        return RetrofitInitModule.create(PrettifyApi.class).guide(type.name());
    }
}
