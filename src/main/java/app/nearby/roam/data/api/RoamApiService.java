package app.nearby.roam.data.api;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import app.nearby.roam.data.RoamCityResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The nearby page's roaming API.
 */
public interface RoamApiService {
    /** The cities the user can roam to: all of them and the hot ones. */
    @GET("/rest/n/nearby/roam/cities")
    Observable<ApiResult<RoamCityResponse>> getCities(@Query("requestTiming") RequestTiming requestTiming);
}
