/*
 * Declares the Retrofit GET that fetches a song's choruses by music id, wrapped in an ApiResult.
 */
package ktv.tune.model;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's choruses of a song.
 */
public interface KtvChorusApi {
    @GET("/rest/n/ktv/chorus/list")
    Observable<ApiResult<ChorusListResponse>> chorusList(@Query("musicId") String musicId);
}
