/*
 * A Retrofit interface for the PK rank endpoints: each call POSTs form fields and emits an
 * ApiResult wrapping the parsed response through an RxJava Observable.
 */
package live.pk.api;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import live.pk.match.model.PkRankAnchorInfoResponse;
import live.pk.match.model.PkRankListResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The PK ranks: a page of a rank list (by its type), and the anchor's own rank info.
 */
public interface PkRankApi {
    /**
     * Obtains the implementation of this interface from RetrofitInitModule.create.
     */
    static PkRankApi get() {
        return RetrofitInitModule.create(PkRankApi.class);
    }

    /**
     * Pages through one list, whose type the type field selects; cursor takes the previous page's
     * pcursor.
     */
    @POST("/rest/n/live/pk/rank/list")
    @FormUrlEncoded
    Observable<ApiResult<PkRankListResponse>> getRankList(@Field("liveStreamId") String liveStreamId,
            @Field("authorId") long authorId, @Field("type") int type, @Field("pcursor") String cursor);

    @POST("/rest/n/live/pk/rank/anchorInfo")
    @FormUrlEncoded
    Observable<ApiResult<PkRankAnchorInfoResponse>> getAnchorRankInfo(@Field("liveStreamId") String liveStreamId,
            @Field("authorId") long authorId);
}
