package app.profile.api;

import app.network.response.ApiResult;
import app.profile.fragment.UserListResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A user's followings ("following") or followers ("follower"), a page at a time. */
public interface UserListApi {
    @GET("rest/n/relation/fol")
    Observable<ApiResult<UserListResponse>> relationList(@Query("userId") String userId, @Query("type") String type,
            @Query("pcursor") String cursor);
}
