package app.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.camera.discern.model.data.CategoryDescResponse;
import app.camera.discern.recommend.model.RecommendResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The camera's recognition server: what each object category is, and the magic faces that suit
 * what the camera sees.
 */
public interface DiscernApi {
    static DiscernApi get() {
        return RetrofitInitModule.create(DiscernApi.class);
    }

    @POST("/rest/n/camera/discern/categoryDesc")
    Observable<ApiResult<ApiResult<CategoryDescResponse>>> getCategoryDescList();

    @FormUrlEncoded
    @POST("/rest/n/camera/identify/recommend")
    Observable<ApiResult<RecommendResponse>> recommend(@Field("scene") String scene);
}
