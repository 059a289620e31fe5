package app.live.kit.core.audience.luckystar.api;

import com.kuaishou.live.core.show.luckystar.model.LiveLuckyStarInfoResponse;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The room's lucky star draws.
 */
public interface LuckyStarApi {
    static LuckyStarApi get() {
        return RetrofitInitModule.create(LuckyStarApi.class);
    }

    /** The draw (of the id, or the room's current one for none) as the viewer sees it. */
    @POST("/rest/n/live/luckyStar/info")
    @FormUrlEncoded
    Observable<ApiResult<LiveLuckyStarInfoResponse>> requestLuckyStarInfo(@Field("source") int source,
            @Field("liveStreamId") String liveStreamId, @Field("luckyStarId") String luckyStarId);
}
