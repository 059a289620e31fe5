package app.tag.api;

import app.api.response.ActionResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The tag API: following a tag, or unfollowing it (cancel).
 */
public interface TagApiService {
    @FormUrlEncoded
    @POST("rest/n/tag/follow")
    Observable<ApiResult<ActionResponse>> followTag(@Field("tagId") long tagId, @Field("cancel") boolean cancel);
}
