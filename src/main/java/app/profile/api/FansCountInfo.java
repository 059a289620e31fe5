package app.profile.api;

import app.network.ResponseMapper;
import app.network.response.ApiResult;
import app.profile.model.ProfileCountInfo;
import io.reactivex.Observable;
import retrofit2.http.GET;

/** The signed-in user's fans and followings counted now. */
public interface FansCountInfo {
    @GET("rest/n/user/counts")
    Observable<ApiResult<ProfileCountInfo>> requestCounts();

    /** The counts themselves. */
    default Observable<ProfileCountInfo> fetchCounts() {
        return ResponseMapper.unwrap(requestCounts());
    }
}
