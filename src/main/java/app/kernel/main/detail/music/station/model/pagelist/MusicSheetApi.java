package app.kernel.main.detail.music.station.model.pagelist;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The server's music sheets: a sheet's (play list's) songs, page by page; no sheet: the songs recommended. */
public interface MusicSheetApi {
    @GET("/rest/n/music/sheet/feed")
    Observable<ApiResult<MusicSheetResponse>> sheet(@Query("sheetId") String sheetId, @Query("pcursor") String cursor);
}
