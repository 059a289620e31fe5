package app.social.nearby.wire;

import app.network.response.ApiResult;
import app.social.nearby.wire.model.SceneResponse;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The wire's server: the scene the viewer joins, the scene the wire shows now. */
public interface WireService {
    @POST("/rest/n/nearby/wire/scene/join")
    @FormUrlEncoded
    Observable<ApiResult<SceneResponse>> joinScene(@Field("wireId") String wireId, @Field("sceneId") String sceneId);

    @POST("/rest/n/nearby/wire/scene/subscribe")
    @FormUrlEncoded
    Observable<ApiResult<SceneResponse>> subscribeScene(@Field("wireId") String wireId);
}
