/*
 * Retrofit service for game live rooms. Both calls POST form-encoded fields and return an
 * Observable of an ApiResult: one fetches a stream's promoted games, the other reports a game
 * download.
 */
package com.kuaishou.live.gzone.api;

import com.google.gson.JsonObject;

import app.live.gzone.banner.model.PromotionGameResponse;
import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game live rooms' API: the games a room promotes, and the downloads started from it.
 */
public interface LiveGzoneApi {
    /**
     * Each call goes through RetrofitInitModule.create again.
     */
    static LiveGzoneApi get() {
        return RetrofitInitModule.create(LiveGzoneApi.class);
    }

    @POST("/rest/n/live/gzone/promotion/games")
    @FormUrlEncoded
    Observable<ApiResult<PromotionGameResponse>> getPromotionGames(@Field("liveStreamId") String liveStreamId);

    @POST("/rest/n/live/gzone/promotion/download/report")
    @FormUrlEncoded
    Observable<ApiResult<JsonObject>> reportGameDownload(@Field("gameId") String gameId,
            @Field("liveStreamId") String liveStreamId, @Field("authorId") String authorId,
            @Field("sceneId") String sceneId, @Field("traceId") String traceId);
}
