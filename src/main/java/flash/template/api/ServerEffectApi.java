package flash.template.api;

import java.util.List;

import app.business.creation.template.response.RenderIdResponse;
import app.network.response.ApiResult;
import kuaishan.template.ServerProcessResponse;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's media effects: a token for the upload, starting the effect on the uploaded media,
 * and its progress.
 */
public interface ServerEffectApi {
    @POST("/rest/n/template/serverEffect/token")
    Observable<ApiResult<ServerTokenInfo>> requestToken();

    @POST("/rest/n/template/serverEffect/generate")
    @FormUrlEncoded
    Observable<ApiResult<RenderIdResponse>> startGenerate(@Field("tokens") List<String> tokens,
            @Field("template") String template, @Field("effect") String effect, @Field("type") int type);

    @POST("/rest/n/template/serverEffect/progress")
    @FormUrlEncoded
    Observable<ApiResult<ServerProcessResponse>> queryProgress(@Field("renderId") String renderId);
}
