package app.music.rank.board;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The server's music rank boards: a rank's songs (1: the songs shot most, 2: the songs sung most), page by page. */
public interface MusicRankApi {
    @GET("/rest/n/music/rank/board")
    Observable<ApiResult<MusicRankResponse>> rank(@Query("rankId") long rankId, @Query("pcursor") String cursor);
}
