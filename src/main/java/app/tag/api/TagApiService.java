package app.tag.api;

import app.api.response.ActionResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.tag.model.TagInfoResponse;

/**
 * The tag API: a tag page's tag, following a tag, or unfollowing it (cancel).
 */
public interface TagApiService {
    @FormUrlEncoded
    @POST("rest/n/tag/follow")
    Observable<ApiResult<ActionResponse>> followTag(@Field("tagId") long tagId, @Field("cancel") boolean cancel);

    /** A page of a tag's photos, in the order asked for ("hot" or "latest"). */
    @GET("rest/n/tag/feed")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> tagFeed(@Query("tagId") String tagId,
            @Query("sort") String sort, @Query("pcursor") String cursor);

    /** A tag page's tag. */
    @GET("rest/n/tag/info")
    Observable<ApiResult<TagInfoResponse>> tagInfo(@Query("tagId") String tagId);
}
