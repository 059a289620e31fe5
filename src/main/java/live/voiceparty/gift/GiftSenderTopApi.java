/*
 * Retrofit implements this interface from its annotations, and get() asks RetrofitInitModule for
 * that implementation. The request posts the stream id as a URL-encoded form field and wraps the
 * server's answer in ApiResult.
 */
package live.voiceparty.gift;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The room's top gift sender.
 */
public interface GiftSenderTopApi {
    static GiftSenderTopApi get() {
        return RetrofitInitModule.create(GiftSenderTopApi.class);
    }

    @POST("/rest/n/live/gift/sender/top")
    @FormUrlEncoded
    Observable<ApiResult<GiftSenderTopResponse>> getGiftSenderTop(@Field("liveStreamId") String liveStreamId);
}
