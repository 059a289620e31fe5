package social.follow.cache;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's list of the users the signed-in user follows.
 */
public interface FollowingApiService {
    static FollowingApiService getInstance() {
        return RetrofitInitModule.create(FollowingApiService.class);
    }

    /** The followed users' ids; source says what asked. */
    @GET("/rest/n/relation/following/ids")
    Observable<ApiResult<FollowingUsersResponse>> fetchFollowingUsers(@Query("source") String source);
}
