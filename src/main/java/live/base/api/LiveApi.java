package live.base.api;

import com.kuaishou.android.live.model.QLivePlayConfig;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live rooms' API: playing a stream and the room's features.
 */
public interface LiveApi {
    static LiveApi get() {
        return RetrofitInitModule.create(LiveApi.class);
    }

    /** The play config of the anchor's current stream. */
    @POST("/rest/n/live/startPlay/v2")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl);

    @POST("/rest/n/live/startPlay/paid")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPaidPlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl,
            @Field("authToken") String authToken);

    @POST("/rest/n/live/startPlay/private")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPrivatePlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl,
            @Field("authToken") String authToken);

    /** The play config again, when the player reconnects. */
    @POST("/rest/n/live/startPlay/v2")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag, @Field("sessionId") String sessionId);

    @POST("/rest/n/live/startPlay/anchorFallback")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getAnchorFallbackPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag);

    @POST("/rest/n/live/startPlay/paid")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getPaidShowPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag, @Field("sessionId") String sessionId);

    /** A live stream's feed, by its id or by its anchor's. */
    @POST("/rest/n/live/feed")
    @FormUrlEncoded
    Observable<ApiResult<app.live.core.show.context.fragment.LiveStreamFeedResponse>> liveStreamFeed(
            @Field("liveStreamId") String liveStreamId, @Field("author") String authorId);
}
