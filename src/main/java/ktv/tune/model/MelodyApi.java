package ktv.tune.model;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's songs to sing: the song list page by page, and a search by keyword.
 */
public interface MelodyApi {
    @GET("/rest/n/ktv/melody/list")
    Observable<ApiResult<MelodyListResponse>> melodies(@Query("pcursor") String cursor);

    @GET("/rest/n/ktv/melody/search")
    Observable<ApiResult<MelodyListResponse>> search(@Query("keyword") String keyword, @Query("pcursor") String cursor);
}
