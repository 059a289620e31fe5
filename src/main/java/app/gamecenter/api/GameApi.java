package app.gamecenter.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.network.response.ApiResult;
import app.web.base.common.FeedResponse;

/**
 * The game center's server API. Requests carry their parameters as one JSON object in the
 * "params" field.
 */
public final class GameApi {
    /** The endpoints. */
    public interface Service {
        @FormUrlEncoded
        @POST("rest/n/game/info")
        Observable<ApiResult<GameInfoResponse>> getGameInfo(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/download/info")
        Observable<ApiResult<GameInfoResponse>> getGameDownloadInfo(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/center/home")
        Observable<ApiResult<HomePageResponse>> getHomePage(@Field("tabId") long tabId);

        @FormUrlEncoded
        @POST("rest/n/game/center/tab/modules")
        Observable<ApiResult<ModuleListResponse>> getTabModules(@Field("tabId") long tabId, @Field("offset") String offset);

        @FormUrlEncoded
        @POST("rest/n/game/detail")
        Observable<ApiResult<GameDetailResponse>> getGameDetail(@Field("gameId") String gameId, @Field("refer") String refer);

        @FormUrlEncoded
        @POST("rest/n/game/photo/feed")
        Observable<ApiResult<FeedResponse>> getGamePhotoFeed(@Field("tabId") int tabId, @Field("gameId") String gameId,
                @Field("pcursor") String pcursor);

        @FormUrlEncoded
        @POST("rest/n/game/photo/info")
        Observable<ApiResult<FeedResponse>> getGamePhoto(@Field("photoId") String photoId);
    }

    private static Service service;

    private GameApi() {
    }

    public static synchronized Service service() {
        if (service == null) {
            service = RetrofitInitModule.create(Service.class);
        }
        return service;
    }
}
