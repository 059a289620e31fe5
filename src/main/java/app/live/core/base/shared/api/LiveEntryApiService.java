/*
 * Declares the live entry endpoints as a Retrofit interface. Each method POSTs to its own path and
 * emits the parsed ApiResult as an Observable. The two startPush overloads differ in path and
 * body: one sends form fields, the other sends none.
 */
package app.live.core.base.shared.api;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;
import com.kuaishou.live.entry.showcover.model.LiveEntryAnchorStatusResponse;

import app.live.core.base.shared.config.LiveEntryConfig;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import live.push.config.CheckResolutionResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The live entry's API: its settings, the anchor's last cover and status, and the push start. */
public interface LiveEntryApiService {
    @POST("/rest/n/live/entry/config")
    Observable<ApiResult<LiveEntryConfig>> fetchConfig();

    @POST("/rest/n/live/entry/cover")
    Observable<ApiResult<LiveApi.CoverResponse>> fetchCover();

    @POST("/rest/n/live/anchor/status")
    Observable<ApiResult<LiveEntryAnchorStatusResponse>> getAnchorStatus();

    @POST("/rest/n/live/push/checkResolution")
    Observable<ApiResult<CheckResolutionResponse>> checkResolution();

    @POST("/rest/n/live/startPush")
    @FormUrlEncoded
    Observable<ApiResult<PrePushResponse>> startPush(@Field("hasStartInterceptor") boolean hasStartInterceptor,
            @Field("optionEnabled") boolean optionEnabled);

    /**
     * This overload is chosen by its empty parameter list and posts to the voice party path with
     * no body.
     */
    @POST("/rest/n/live/voiceParty/startPush")
    Observable<ApiResult<PrePushResponse>> startPush();
}
