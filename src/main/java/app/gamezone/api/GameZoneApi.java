/*
 * Declares the game zone's server calls as a Retrofit interface: every method is a form-encoded
 * POST to a path under rest/n/gamezone, each parameter is sent as the form field its annotation
 * names, and the reply is parsed into an ApiResult carried by an RxJava Observable. The paged
 * calls (home hot, follow feed, game videos, game lives) take the page cursor as the pcursor
 * field, and home hot and follow feed also send a count.
 */
package app.gamezone.api;

import com.kuaishou.gamezone.home.pagelist.GzoneHomeHotResponse;
import com.kuaishou.gamezone.model.response.GzoneAnchorRankResponse;
import com.kuaishou.gamezone.model.response.GzoneFollowFeedResponse;
import com.kuaishou.gamezone.model.response.GzoneGameBannerResponse;
import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.kuaishou.gamezone.model.response.GzoneLiveListResponse;
import com.kuaishou.gamezone.model.response.GzonePhotoListResponse;

import app.gamezone.data.config.FeedConfig;
import app.gamezone.response.GameTagResponse;
import app.network.response.ApiResult;
import gamezone.model.response.AnchorRankResponse;
import gamezone.model.response.CompetitionListResponse;
import gamezone.model.response.SubscribeInfo;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game zone's server API.
 */
public interface GameZoneApi {
    /**
     * Sends the utm source and a recommended live stream id; the reply's body is the home's
     * FeedConfig.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/home/config")
    Observable<ApiResult<FeedConfig>> getHomeConfig(@Field("utm_source") String utmSource,
            @Field("recoLiveStreamId") String recoLiveStreamId);

    /**
     * Both type and gameId go out as plain string fields; the reply is the home's game navigation.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/home/navigation")
    Observable<ApiResult<GzoneHomeNavigationGameResponse>> getHomeNavigation(@Field("type") String type,
            @Field("gameId") String gameId);

    /**
     * All ids travel in one gameIds string field, and the ApiResult comes back with no typed body.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/interest/update")
    Observable<ApiResult> updateInterestGames(@Field("gameIds") String gameIds);

    /**
     * One page of a game's hot feed: pcursor picks the page and count asks for its size.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/home/hot")
    Observable<ApiResult<GzoneHomeHotResponse>> getHomeHot(@Field("gameId") String gameId,
            @Field("pcursor") String cursor, @Field("count") int count);

    /**
     * Pages like getHomeHot, by pcursor and count, but with no game id.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/follow/feed")
    Observable<ApiResult<GzoneFollowFeedResponse>> getFollowFeed(@Field("pcursor") String cursor,
            @Field("count") int count);

    /**
     * The reply is the game's banner response, keyed only by gameId.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/game/detail")
    Observable<ApiResult<GzoneGameBannerResponse>> getGameDetail(@Field("gameId") String gameId);

    /**
     * Asks only for the game's subscribe info, by gameId.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/game/subscribe/status")
    Observable<ApiResult<SubscribeInfo>> getGameSubscribeStatus(@Field("gameId") String gameId);

    /**
     * Returns the competition list for the game's competition corner.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/competition/corner")
    Observable<ApiResult<CompetitionListResponse>> getCompetitionCorner(@Field("gameId") String gameId);

    /**
     * Though it hits the corner status path, its reply is parsed as an AnchorRankResponse.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/competition/corner/status")
    Observable<ApiResult<AnchorRankResponse>> getCompetitionCornerStatus(@Field("gameId") String gameId);

    /**
     * Gets the tags a game's videos can be filtered by.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/game/tags")
    Observable<ApiResult<GameTagResponse>> getGameTags(@Field("gameId") String gameId);

    /**
     * tagId narrows the game's videos to one tag; pcursor picks the page.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/game/videos")
    Observable<ApiResult<GzonePhotoListResponse>> getGameVideos(@Field("gameId") String gameId,
            @Field("tagId") String tagId, @Field("pcursor") String cursor);

    /**
     * Pages the game's lives by pcursor alone, with no count field.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/game/lives")
    Observable<ApiResult<GzoneLiveListResponse>> getGameLives(@Field("gameId") String gameId,
            @Field("pcursor") String cursor);

    /**
     * One anchor rank per call, with no cursor.
     */
    @FormUrlEncoded
    @POST("rest/n/gamezone/anchor/rank")
    Observable<ApiResult<GzoneAnchorRankResponse>> getAnchorRank(@Field("gameId") String gameId);

    /** A tube program's episodes, in order. */
    @FormUrlEncoded
    @POST("rest/n/gamezone/tube/episodes")
    Observable<ApiResult<GzonePhotoListResponse>> getTubeEpisodes(@Field("programId") String programId);
}
