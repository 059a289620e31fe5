package app.base.main.story;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The stories API. */
public interface StoryApiService {
    /** A user's story. */
    @GET("/rest/n/story/user")
    Observable<ApiResult<StoryUserResponse>> getUserStory(@Query("userId") String userId);
}
