/*
 * Declares the prettify guide request that the prettify plugin sends.
 */
package com.yxcorp.gifshow.plugin.impl.prettify;

import app.model.response.GuideEvent;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's prettify guides.
 */
public interface PrettifyApi {
    /**
     * The type query carries a GuideType name, such as VIDEO.
     */
    @GET("/rest/n/camera/prettify/guide")
    Observable<ApiResult<GuideEvent>> guide(@Query("type") String type);
}
