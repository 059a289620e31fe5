package app.detail.musicstation.api;

import app.detail.musicstation.model.MusicStationFeedResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The music station's server API. */
public interface MusicStationApiService {
    /** One page of the station's songs (photos with music), after the refer photos if given. */
    @GET("/rest/n/musicStation/feed")
    Observable<ApiResult<MusicStationFeedResponse>> feed(@Query("sourceType") int sourceType,
            @Query("liveStreamId") String liveStreamId, @Query("referPhotoIds") String referPhotoIds,
            @Query("pcursor") String cursor);
}
