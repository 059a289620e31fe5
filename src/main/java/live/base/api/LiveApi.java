package live.base.api;

import com.kuaishou.android.live.model.QLivePlayConfig;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live rooms' API: playing a stream and the room's features.
 */
public interface LiveApi {
    static LiveApi get() {
        return RetrofitInitModule.create(LiveApi.class);
    }

    /** The live API, under the name some callers get it by. */
    static LiveApi getInstance() {
        return get();
    }

    /** The PKs' API: the live API's PK requests. */
    static LiveApi getPkService() {
        return get();
    }

    /** Asks for a PK match of the type for the anchor's stream. */
    @POST("/rest/n/live/pk/startMatch")
    @FormUrlEncoded
    Observable<ApiResult> startMatch(@Field("liveStreamId") String liveStreamId, @Field("matchType") int matchType,
            @Field("extraInfo") String extraInfo);

    /** The PK ranks' API. */
    static live.pk.api.PkRankApi getPkRankService() {
        return live.pk.api.PkRankApi.get();
    }

    /** The play config of the anchor's current stream. */
    @POST("/rest/n/live/startPlay/v2")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl);

    @POST("/rest/n/live/startPlay/paid")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPaidPlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl,
            @Field("authToken") String authToken);

    @POST("/rest/n/live/startPlay/private")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> startPrivatePlay(@Field("author") String authorId, @Field("exp_tag") String expTag,
            @Field("serverExpTag") String serverExpTag, @Field("liveStreamId") String liveStreamId,
            @Field("enterPromptSource") int enterPromptSource, @Field("sourceUrl") String sourceUrl,
            @Field("authToken") String authToken);

    /** The play config again, when the player reconnects. */
    @POST("/rest/n/live/startPlay/v2")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag, @Field("sessionId") String sessionId);

    @POST("/rest/n/live/startPlay/anchorFallback")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getAnchorFallbackPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag);

    @POST("/rest/n/live/startPlay/paid")
    @FormUrlEncoded
    Observable<ApiResult<QLivePlayConfig>> getPaidShowPlayConfig(@Field("author") String authorId,
            @Field("serverExpTag") String serverExpTag, @Field("sessionId") String sessionId);

    /** A live stream's feed, by its id or by its anchor's. */
    @POST("/rest/n/live/feed")
    @FormUrlEncoded
    Observable<ApiResult<app.live.core.show.context.fragment.LiveStreamFeedResponse>> liveStreamFeed(
            @Field("liveStreamId") String liveStreamId, @Field("author") String authorId);

    /** The live streams of a list of live covers, a page at a time. */
    @POST("/rest/n/live/list")
    @FormUrlEncoded
    Observable<ApiResult<app.live.feed.cover.LiveCoverPage>> liveStreams(@Field("pcursor") String cursor);

    /** The room's admins, super admins and their privileges. */
    @POST("/rest/n/live/admin/list")
    @FormUrlEncoded
    Observable<ApiResult<app.live.admin.LiveAdminsResponse>> getLiveAdmins(@Field("liveStreamId") String liveStreamId);

    /** Sends the viewer's comment to the room (a combo comment joins the room's repeated one). */
    @POST("/rest/n/live/comment")
    @FormUrlEncoded
    Observable<ApiResult<app.api.response.ActionResponse>> sendComment(@Field("liveStreamId") String liveStreamId,
            @Field("content") String content, @Field("isCombo") boolean combo);

    /** The token to grab a red packet of the room with. */
    @POST("/rest/n/live/redPack/token")
    @FormUrlEncoded
    Observable<ApiResult<live.redpack.audience.model.RedPackTokenResult>> requestToken(
            @Field("liveStreamId") String liveStreamId, @Field("redPackId") String redPackId);

    /** Grabs from a red packet of the room with its token. */
    @POST("/rest/n/live/redPack/grab")
    @FormUrlEncoded
    Observable<ApiResult<live.redpack.audience.model.RedPackGrabResult>> grabRedPack(
            @Field("liveStreamId") String liveStreamId, @Field("token") String token,
            @Field("redPackId") String redPackId);

    /** Sends a red packet of the viewer's coins, in shares, to the room. */
    @POST("/rest/n/live/redPack/send")
    @FormUrlEncoded
    Observable<ApiResult<app.live.redpacket.manager.response.RedPacketResult>> sendRedPack(
            @Field("liveStreamId") String liveStreamId, @Field("ksCoin") long ksCoin, @Field("count") int count);

    /** The viewer's wealth grade after the gift the info tells of. */
    @POST("/rest/n/live/wealthGrade")
    @FormUrlEncoded
    Observable<ApiResult<app.live.core.basic.feature.wealth.model.LiveWealthGradeResponse>> getWealthGrade(
            @Field("liveStreamId") String liveStreamId, @Field("giftSentInfo") String giftSentInfo);

    /** The summary of a stream that has ended. */
    @POST("/rest/n/live/endSummary")
    @FormUrlEncoded
    Observable<ApiResult<app.live.recommend.LiveEndSummaryResponse>> getLiveEndSummary(
            @Field("liveStreamId") String liveStreamId);

    /** The streams recommended when a stream has ended. */
    @POST("/rest/n/live/recommend/closed")
    @FormUrlEncoded
    Observable<ApiResult<app.live.recommend.RecommendLivesResponse>> requestRecommendLives(
            @Field("liveStreamId") String liveStreamId);

    /** The items of a vertical's tab: rows of hot streams and streams, a page at a time. */
    @POST("/rest/n/live/vertical/feed")
    @FormUrlEncoded
    Observable<ApiResult<app.live.core.show.audience.vertical.data.LiveVerticalTagPage>> liveVerticalFeed(
            @Field("scene") int scene, @Field("tabValue") int tabValue,
            @Field("lastLiveStreamIds") String lastLiveStreamIds, @Field("pcursor") String cursor);

    /** The red packets of a room, with the shares grabbed of each. */
    @POST("/rest/n/live/redPack/list")
    @FormUrlEncoded
    Observable<ApiResult<app.live.redpacket.detail.model.RedPacketListResponse>> redPacketList(
            @Field("liveStreamId") String liveStreamId);

    /** The red packets of a room, the request's fields given as a map. */
    @POST("/rest/n/live/redPack/list")
    @FormUrlEncoded
    Observable<ApiResult<app.live.redpacket.detail.model.RedPacketListResponse>> fetchRedPacketList(
            @retrofit2.http.FieldMap java.util.Map<String, String> params);

    /** One red packet of a room and its grabs. */
    @POST("/rest/n/live/redPack/detail")
    @FormUrlEncoded
    Observable<ApiResult<app.live.redpacket.detail.model.RedPacketListResponse>> fetchRedPacketDetail(
            @retrofit2.http.FieldMap java.util.Map<String, String> params);

    /** The gifts of the room's gift panel. */
    @POST("/rest/n/live/gift/list")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.show.gift.GiftPanelListResponse>> getGiftList(
            @Field("liveStreamId") String liveStreamId);

    /** The gifts of the anchor's fans group panel, with the viewer's intimacy. */
    @POST("/rest/n/live/fansGroup/gift/list")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.show.gift.GiftPanelListResponse>> getFansGroupGifts(
            @Field("liveStreamId") String liveStreamId);

    /** The signed-in viewer's backpack of gifts. */
    @POST("/rest/n/live/gift/packet/list")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.show.gift.PacketGiftListResponse>> getPacketGiftList(
            @Field("liveStreamId") String liveStreamId);

    /** The privilege gifts the signed-in viewer may give in the room. */
    @POST("/rest/n/live/gift/privilege/list")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.show.gift.PrivilegeGiftListResponse>> getPrivilegeGiftList(
            @Field("liveStreamId") String liveStreamId);

    /** Turns the stream's voice party push on, off, or asks whether it is on. */
    @POST("/rest/n/live/voiceParty/push/enable")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> enableVoicePartyPush(@Field("liveStreamId") String liveStreamId);

    @POST("/rest/n/live/voiceParty/push/disable")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> disableVoicePartyPush(@Field("liveStreamId") String liveStreamId);

    @POST("/rest/n/live/voiceParty/push/state")
    @FormUrlEncoded
    Observable<ApiResult<com.google.gson.JsonObject>> getVoicePartyPushState(@Field("liveStreamId") String liveStreamId);

    /** The series a voice party's theater offers, each with its episodes. */
    @POST("/rest/n/live/voiceParty/theater/tubes")
    @FormUrlEncoded
    Observable<ApiResult<app.live.core.show.voiceparty.theater.tab.tubes.TheaterTubeListFragment.TheaterTubesResponse>>
            voicePartyTheaterTubes(@Field("liveStreamId") String liveStreamId);

    /** A page of a theater series' episodes. */
    @POST("/rest/n/live/voiceParty/theater/tube")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterTubeDetailResponse>>
            voicePartyTheaterTubeDetail(@Field("tubeId") String tubeId, @Field("pcursor") String cursor);

    /** The episodes queued in a voice party's theater, those matching the keyword when one is given. */
    @POST("/rest/n/live/voiceParty/theater/playList")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse>>
            voicePartyTheaterPlayList(@Field("liveStreamId") String liveStreamId, @Field("keyword") String keyword);

    /** Plays a play list's item by its order id, or a series' episode (queued as it plays): the item now playing. */
    @POST("/rest/n/live/voiceParty/theater/play")
    @FormUrlEncoded
    Observable<ApiResult<com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse.PlayListItem>>
            voicePartyTheaterPlay(@Field("liveStreamId") String liveStreamId, @Field("orderId") String orderId,
                    @Field("tubeId") String tubeId, @Field("episodeName") String episodeName);
}
