/*
 * Declares the game center endpoints as a Retrofit interface and hands out one shared
 * implementation, created lazily from the app's Retrofit setup. Several calls carry a JSON object
 * in a single "params" field, while others send plain form fields such as tabId, gameId, offset or
 * pcursor. Each endpoint returns an RxJava Observable of ApiResult wrapping its response type, so
 * no request runs until a caller subscribes. The static helpers at the end forward to the shared
 * service.
 */
package app.gamecenter.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.base.game.core.business.calendar.cache.CalendarCache;
import app.game.model.UserInfoResponse;
import app.gamecenter.model.VideoTabsState;
import app.main.feature.game.network.model.response.AppointResponse;
import app.network.response.ApiResult;
import app.web.base.common.FeedResponse;

/**
 * The game center's server API. Requests carry their parameters as one JSON object in the
 * "params" field.
 */
public final class GameApi {
    /** The endpoints. */
    public interface Service {
        @FormUrlEncoded
        @POST("rest/n/game/info")
        Observable<ApiResult<GameInfoResponse>> getGameInfo(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/detail")
        Observable<ApiResult<GameDetailResponse>> requestGameDetail(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/download/info")
        Observable<ApiResult<GameInfoResponse>> getGameDownloadInfo(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/center/tab/report")
        Observable<ApiResult> reportTabConfig(@Field("params") String params);

        @POST("rest/n/game/center/gift/tab")
        Observable<ApiResult<app.core.main.gamecenter.gift.TabBadgeInfo>> getGiftTabStatus();

        @FormUrlEncoded
        @POST("rest/n/game/center/home")
        Observable<ApiResult<HomePageResponse>> getHomePage(@Field("tabId") long tabId);

        /**
         * offset is the paging cursor: GameHomeTabViewModel passes "" for the first page and the
         * offset from the previous response for each further page.
         */
        @FormUrlEncoded
        @POST("rest/n/game/center/tab/modules")
        Observable<ApiResult<ModuleListResponse>> getTabModules(@Field("tabId") long tabId, @Field("offset") String offset);

        /**
         * Same path as requestGameDetail, but gameId and refer go as separate form fields rather
         * than one params object.
         */
        @FormUrlEncoded
        @POST("rest/n/game/detail")
        Observable<ApiResult<GameDetailResponse>> getGameDetail(@Field("gameId") String gameId, @Field("refer") String refer);

        /**
         * pcursor pages through the feed; GamePhotoSource fills tabId with the task's pageId.
         */
        @FormUrlEncoded
        @POST("rest/n/game/photo/feed")
        Observable<ApiResult<FeedResponse>> getGamePhotoFeed(@Field("tabId") int tabId, @Field("gameId") String gameId,
                @Field("pcursor") String pcursor);

        @FormUrlEncoded
        @POST("rest/n/game/appoint/add")
        Observable<ApiResult<AppointResponse>> addAppointGame(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/appoint/remove")
        Observable<ApiResult<AppointResponse>> removeAppointGame(@Field("params") String params);

        /**
         * Sends no fields, so like getGiftTabStatus it is a plain POST without form encoding.
         */
        @POST("rest/n/game/appoint/list")
        Observable<ApiResult<AppointResponse>> getAppointedGameIds();

        @FormUrlEncoded
        @POST("rest/n/game/appoint/autoDownload")
        Observable<ApiResult<AppointResponse>> getAutoDownloadGames(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/relation/users")
        Observable<ApiResult<UserInfoResponse>> getGameRelationUsers(@Field("params") String params);

        @FormUrlEncoded
        @POST("rest/n/game/video/tabs")
        Observable<ApiResult<VideoTabsState>> getVideoTabs(@Field("gameId") String gameId);

        @POST("rest/n/game/mini/list")
        Observable<ApiResult<AppointResponse>> getMiniGames();

        @POST("rest/n/game/calendar/list")
        Observable<ApiResult<CalendarCache.CalendarResponse>> queryCalendarList();

        @FormUrlEncoded
        @POST("rest/n/game/competition/detail")
        Observable<ApiResult<app.gamecenter.competition.model.CompetitionResponse>> getCompetition(@Field("competitionId") String competitionId,
                @Field("gameId") String gameId);

        @FormUrlEncoded
        @POST("rest/n/game/photo/games")
        Observable<ApiResult<PhotoGamesResponse>> getPhotoGames(@Field("tabId") int tabId);

        @FormUrlEncoded
        @POST("rest/n/game/photo/info")
        Observable<ApiResult<FeedResponse>> getGamePhoto(@Field("photoId") String photoId);
    }

    /**
     * Null until the first service() call, then reused for every request.
     */
    private static Service service;

    private GameApi() {
    }

    /**
     * Synchronized so two threads calling at once for the first time still create only one
     * service.
     */
    public static synchronized Service service() {
        if (service == null) {
            service = RetrofitInitModule.create(Service.class);
        }
        return service;
    }

    /** The game release calendar. */
    public static Observable<ApiResult<CalendarCache.CalendarResponse>> queryCalendarList() {
        return service().queryCalendarList();
    }

    /** The viewer's friends who play the game the params name. */
    public static Observable<ApiResult<UserInfoResponse>> getGameRelationUsers(String params) {
        return service().getGameRelationUsers(params);
    }

    /** The video tabs of a game's publish page. */
    public static Observable<ApiResult<VideoTabsState>> getVideoTabs(boolean withBanner, String source, String refer, String gameId) {
        return service().getVideoTabs(gameId);
    }
}
