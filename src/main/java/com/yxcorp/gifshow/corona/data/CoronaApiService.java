package com.yxcorp.gifshow.corona.data;

import com.yxcorp.gifshow.corona.data.model.CoronaFeedsResponse;
import com.yxcorp.gifshow.corona.data.model.CoronaSerialResponse;
import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;

import app.common.core.corona.model.FansCountResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The corona (long video) pages' API: the feeds, a serial's episodes, an author's works and fans,
 * the authors the user follows.
 */
public interface CoronaApiService {
    /** A page of the corona feeds. */
    @GET("/rest/n/corona/feeds")
    Observable<ApiResult<CoronaFeedsResponse>> getFeeds(@Query("pcursor") String cursor);

    /** Episodes of a serial from an episode number on (the cursor), for a page source. */
    @GET("/rest/n/corona/serial/photos")
    Observable<ApiResult<CoronaSerialResponse>> getSerialPhotos(@Query("source") int source,
            @Query("serialId") String serialId, @Query("pcursor") String cursor);

    /** A page of an author's corona works. */
    @GET("/rest/n/corona/profile/feeds")
    Observable<ApiResult<CoronaFeedsResponse>> getProfileFeeds(@Query("userId") String userId,
            @Query("pcursor") String cursor);

    /** How many fans an author has. */
    @GET("/rest/n/corona/profile/fans")
    Observable<ApiResult<FansCountResponse>> getFansCount(@Query("userId") String userId);

    /** A page of the authors the signed-in user follows. */
    @GET("/rest/n/corona/follow/users")
    Observable<ApiResult<CoronaFollowUserResponse>> getFollowUsers(@Query("pcursor") String cursor);
}
