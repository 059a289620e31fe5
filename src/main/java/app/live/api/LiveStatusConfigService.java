/*
 * Retrofit interface with one form-encoded POST that asks the server for the live status config
 * and emits it wrapped in ApiResult.
 */
package app.live.api;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import app.live.response.LiveStatusResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The anchor's live status from the server. */
public interface LiveStatusConfigService {
    /**
     * The timing argument is sent as the form field requestTiming.
     */
    @POST("/rest/n/live/status/config")
    @FormUrlEncoded
    Observable<ApiResult<LiveStatusResponse>> refreshLiveStatusConfig(@Field("requestTiming") RequestTiming timing);
}
