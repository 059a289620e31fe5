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

    /** A tag page's tag. */
    @GET("rest/n/tag/info")
    Observable<ApiResult<TagInfoResponse>> tagInfo(@Query("tagId") String tagId);
}
