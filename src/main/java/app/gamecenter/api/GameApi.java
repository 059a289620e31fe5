package app.gamecenter.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.network.response.ApiResult;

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
