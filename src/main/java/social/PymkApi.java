package social;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.model.response.PymkUserListResponse;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The users recommended after a follow (people you may know), for the page (portal) and the user followed. */
public interface PymkApi {
    @FormUrlEncoded
    @POST("rest/n/relation/pymk")
    Observable<ApiResult<PymkUserListResponse>> pymkUsers(@Field("portal") int portal, @Field("userId") String userId,
            @Field("pagePath") String pagePath);

    /** The same request, told when it is made (its timing is the network's to weigh). */
    default Observable<ApiResult<PymkUserListResponse>> requestPymkUsers(int portal, String userId, RequestTiming timing,
            String pagePath) {
        return pymkUsers(portal, userId, pagePath);
    }
}
