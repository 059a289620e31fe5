package com.yxcorp.gifshow.retrofit.service;

import app.network.response.ApiResult;
import com.google.gson.JsonObject;
import com.yxcorp.gifshow.model.response.AddCommentResponse;
import com.yxcorp.gifshow.model.response.CommentResponse;
import com.yxcorp.gifshow.model.response.FollowResponse;
import com.yxcorp.gifshow.model.response.LikeResponse;
import com.yxcorp.gifshow.model.response.PhotoInfoResponse;
import com.yxcorp.gifshow.model.response.UserProfileResponse;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import app.core.model.music.station.MusicStationConfig;
import io.reactivex.Observable;
import net.response.OperationResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's general API.
 */
public interface KwaiApiService {
    /** Tells the server the user closed a template card (its feed type and content type): no more of those. */
    @POST("/rest/n/feed/template/close")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> reportClose(@Field("feedType") int feedType, @Field("contentType") int contentType);

    /** Marks a followed user as a special (favourite) follow. */
    @POST("/rest/n/relation/favorite/add")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> addFavoriteFollow(@Field("favoriteUserId") String userId);

    /** Makes a special (favourite) follow a plain follow again. */
    @POST("/rest/n/relation/favorite/delete")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> removeFavoriteFollow(@Field("favoriteUserId") String userId);

    /** Puts the user on the signed-in user's blacklist. */
    @POST("/rest/n/relation/block/add")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> blockUser(@Field("blockedUid") String userId);

    /** Takes the user off the signed-in user's blacklist. */
    @POST("/rest/n/relation/block/delete")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> unblockUser(@Field("blockedUid") String userId);

    /** One page of a photo's comments; a null cursor asks for the first. */
    @GET("/rest/n/comment/list/v2")
    Observable<ApiResult<CommentResponse>> commentList(@Query("photoId") String photoId,
            @Query("pcursor") String cursor, @Query("count") int count);

    /** An action on a feed's cover survey (0 submitted, 1 shown, 2 an answer chosen, 3 closed) with its answers. */
    @POST("/rest/n/survey/report")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> reportSurvey(@Field("surveyId") String surveyId,
            @Field("photoId") String photoId, @Field("scoreIds") String scoreIds, @Field("action") int action);

    /** A feed questionnaire shown (source 1) or answered (source 0, reason the chosen reason's id), with its reasons' ids. */
    @POST("/rest/n/feed/questionnaire/submit")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> submitQuestionnaire(@Field("reason") String reason, @Field("pageId") String pageId,
            @Field("fromPage") String fromPage, @Field("surveyId") String surveyId, @Field("photoId") String photoId,
            @Field("reasonIds") String reasonIds, @Field("expTag") String expTag, @Field("selectedReasons") String selectedReasons,
            @Field("source") int source, @Field("title") String title);

    /** The survey to put to the viewer after an action on a photo, if the server has one. */
    @POST("/rest/n/survey/action")
    @FormUrlEncoded
    Observable<ApiResult<app.model.survey.ActionSurveyResponse>> requestActionSurvey(@Field("type") String type,
            @Field("source") String source, @Field("surveyId") String surveyId, @Field("photoId") String photoId,
            @Field("expTag") String expTag, @Field("width") int width, @Field("height") int height);

    /** Adds a comment to a photo, answering another comment when its id is given. */
    @POST("/rest/n/comment/add")
    @FormUrlEncoded
    Observable<ApiResult<AddCommentResponse>> addComment(@Field("photoId") String photoId,
            @Field("content") String content, @Field("replyToCommentId") String replyToCommentId);

    /** Likes a photo, or takes the like back when cancel is true. */
    @POST("/rest/n/photo/like")
    @FormUrlEncoded
    Observable<ApiResult<LikeResponse>> likePhoto(@Field("photoId") String photoId, @Field("cancel") boolean cancel);

    /** Follows a user (ftype 1) or stops following (ftype 2). */
    @POST("/rest/n/relation/follow")
    @FormUrlEncoded
    Observable<ApiResult<FollowResponse>> follow(@Field("touid") String userId, @Field("ftype") int followType,
            @Field("page_ref") String pageRef);

    /** A user's profile; pv counts the request as a visit to it. */
    @GET("/rest/n/user/profile/v2")
    Observable<ApiResult<UserProfileResponse>> userProfileV2(@Query("user") String userId, @Query("pv") boolean pv,
            @Query("requestTiming") RequestTiming requestTiming);

    /** The music station's settings for the page it is opened from. */
    @GET("/rest/n/musicStation/config")
    Observable<ApiResult<MusicStationConfig>> getMusicStationConfig(@Query("sourceType") int sourceType);

    /** A photo's PLC entry (the card or strip under it linking to a related item), for its biz type. */
    @GET("/rest/n/plc/entry")
    Observable<ApiResult<feature.plc.PlcEntryResponse>> plcEntryStyle(@Query("photoId") String photoId,
            @Query("bizType") int bizType);

    /** The same entry, as a slide page reads it. */
    @GET("/rest/n/plc/entry")
    Observable<ApiResult<kwai.ad.plc.model.event.PlcInfoEvent>> plcEntryInfo(@Query("photoId") String photoId,
            @Query("bizType") int bizType);

    /** One photo by its id. */
    @GET("/rest/n/photo/info")
    Observable<ApiResult<PhotoInfoResponse>> photoInfo(@Query("photoId") String photoId);

    /** The config the client starts with: the server's switches and settings, by name. */
    @GET("/rest/n/system/startup")
    Observable<ApiResult<JsonObject>> startupConfig();

    /** The tip about a share of the user that someone opened (the notice's data names it). */
    @POST("/rest/n/share/opened")
    @FormUrlEncoded
    Observable<ApiResult<app.feed.exposure.sharetip.ShareOpenedResponse>> requestShareOpened(@Field("data") String data);

    /** The same for a share of a free-traffic offer, from the sharer's (251) or author's (252) side. */
    @POST("/rest/n/share/trafficOpened")
    @FormUrlEncoded
    Observable<ApiResult<app.feed.exposure.sharetip.ShareOpenedResponse>> requestTrafficShareOpened(@Field("data") String data,
            @Field("source") int source);

    /** One page of the photos a business profile shows (those that mention it, unless hidden). */
    @GET("/rest/n/business/profile/photos")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> businessPhotos(@Query("userId") String userId,
            @Query("pcursor") String cursor);

    /** One page of the photos that mention the business, shown on its profile (type 1) or hidden (2). */
    @GET("/rest/n/business/photos/at")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> businessAtPhotos(@Query("userId") String userId,
            @Query("type") String type, @Query("pcursor") String cursor);

    /** Hides the photos (from type 1) or shows them again (from type 2); photoIds joined by commas. */
    @POST("/rest/n/business/photos/at/update")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> updateBusinessAtPhotos(@Field("userId") String userId,
            @Field("type") String type, @Field("photoIds") String photoIds);

    /** One page of a hot channel's feed; an empty cursor asks for the first. */
    @GET("/rest/n/feed/hot/channel")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getHotChannel(
            @Query("forceRefresh") boolean forceRefresh, @Query("channelId") String channelId,
            @Query("isLive") boolean isLive, @Query("pcursor") String cursor, @Query("count") int count,
            @Query("llsid") String llsid);

    /** The same for one of the channel's sub-channels. */
    @GET("/rest/n/feed/hot/channel/sub")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getHotChannelBySub(
            @Query("forceRefresh") boolean forceRefresh, @Query("channelId") String channelId,
            @Query("subChannelId") String subChannelId, @Query("isLive") boolean isLive,
            @Query("pcursor") String cursor, @Query("count") int count, @Query("llsid") String llsid);

    /** One page of the home's hot feed; an empty cursor asks for the first. */
    @GET("/rest/n/feed/hot")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getHotFeed(
            @Query("pcursor") String cursor, @Query("count") int count);

    /** The articles recommended under an article. */
    @GET("/rest/n/article/recommend")
    Observable<ApiResult<app.detail.recommend.RecommendArticleResponse>> recommendArticles(@Query("photoId") String photoId);

    /** One page of the photos similar to a photo. */
    @GET("/rest/n/feed/related")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getRelatedFeed(
            @Query("photoId") String photoId, @Query("pcursor") String cursor, @Query("count") int count);

    /** One page of the photos recommended under a photo, with the strip's title. */
    @GET("/rest/n/feed/related")
    Observable<ApiResult<com.yxcorp.gifshow.network.feed.RecommendFeedResponse>> getRecommendFeed(
            @Query("photoId") String photoId, @Query("pcursor") String cursor, @Query("count") int count);

    /**
     * One page of a user's moments (without a user, the signed-in user's); load mode 1 asks for the
     * owner's private moments too.
     */
    @GET("/rest/n/moment/list")
    Observable<ApiResult<app.moment.list.source.MomentResponse>> loadMoments(@Query("userId") String userId,
            @Query("pcursor") String cursor, @Query("count") int count, @Query("loadMode") int loadMode,
            @Query("momentId") String momentId);

    /** One page of the signed-in user's notices. */
    @GET("/rest/n/notify/load")
    Observable<ApiResult<com.yxcorp.gifshow.notice.data.model.NoticeResponse>> loadNotices(
            @Query("pcursor") String cursor, @Query("count") int count);

    /** One page of the friends' news: the works of the people the user follows, each friend's together. */
    @GET("/rest/n/news/load")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> loadNews(
            @Query("pcursor") String cursor, @Query("count") int count);

    /** One page of the works of the people the user follows. */
    @GET("/rest/n/feed/myfollow")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getFollowFeed(
            @Query("pcursor") String cursor, @Query("count") int count);

    /**
     * One page of the works of the people the user follows, in a follow selector mode (default,
     * latest, friends, sameCity: of the city named).
     */
    @GET("/rest/n/feed/myfollow")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getFollowFeed(
            @Query("pcursor") String cursor, @Query("count") int count, @Query("selectorMode") String mode,
            @Query("cityName") String cityName);

    /** The follow tab's red point: the newest work of the people followed, after the one last seen. */
    @GET("/rest/n/feed/myfollow/redPoint")
    Observable<ApiResult<app.follow.model.FollowRedPointResponse>> getFollowRedPoint(@Query("lastPhotoId") String lastPhotoId);

    /** One page of the works made in a city (all cities when none is named). */
    @GET("/rest/n/feed/nearby")
    Observable<ApiResult<com.yxcorp.gifshow.model.response.feed.HomeFeedResponse>> getNearbyFeed(
            @Query("cityName") String cityName, @Query("pcursor") String cursor, @Query("count") int count);

    /** Tells the server the user's hot channels (ids joined by commas). */
    @POST("/rest/n/feed/hot/channel/submit")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> submitChannels(@Field("channels") String channels);

    /** The same, as the hot channel bar sends it. */
    @POST("/rest/n/feed/hot/channel/submit")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> uploadMyChannels(@Field("channels") String channels);

    /** The hot places and the resorts around a point (its longitude and latitude). */
    @GET("/rest/n/poi/hotAndResort")
    Observable<ApiResult<app.core.common.model.place.HotResortResponse>> getHotAndResortPlace(
            @Query("longitude") String longitude, @Query("latitude") String latitude);

    /** A POI's detail. */
    @GET("/rest/n/poi/detail")
    Observable<ApiResult<travel.poi.PoiDetail>> getPoiDetail(@Query("poiId") String poiId);

    /** A page of the photos taken at a POI (from the cursor; none: the first). */
    @GET("/rest/n/poi/photos")
    Observable<ApiResult<travel.poi.PoiPhotoResponse>> getPoiPhotos(@Query("poiId") String poiId, @Query("pcursor") String cursor);
}
