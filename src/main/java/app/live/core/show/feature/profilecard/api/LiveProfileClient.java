/*
 * Retrofit interface whose two calls both POST form fields and emit the server's answer, wrapped
 * in ApiResult, as an RxJava Observable.
 */
package app.live.core.show.feature.profilecard.api;

import com.kuaishou.live.core.show.profilecard.http.LiveUserProfileExtraInfo;
import com.yxcorp.gifshow.model.response.UserProfileResponse;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live profile card's requests: a user's profile, and what the card shows of them in the room.
 */
public interface LiveProfileClient {
    /**
     * Besides the user and stream, sends how the card was opened: click type, exp tag and log url.
     */
    @POST("/rest/n/live/profile")
    @FormUrlEncoded
    Observable<ApiResult<UserProfileResponse>> requestProfile(@Field("user") String userId,
            @Field("clickType") int clickType, @Field("liveStreamId") String liveStreamId,
            @Field("exp_tag") String expTag, @Field("logUrl") String logUrl);

    /**
     * Needs only the user and the stream ids.
     */
    @POST("/rest/n/live/profile/extraInfo")
    @FormUrlEncoded
    Observable<ApiResult<LiveUserProfileExtraInfo>> requestExtraInfo(@Field("user") String userId,
            @Field("liveStreamId") String liveStreamId);
}
