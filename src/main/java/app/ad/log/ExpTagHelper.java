package app.ad.log;

import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;

/**
 * The app's experiment and mode switches (child lock, teenager mode, limited mode, page
 * features) as the server's config sets them, the unread counters of the profile, and the wallet's
 * money units.
 */
public final class ExpTagHelper {
    public static final String KEY_CHILD_LOCK = "childLockEnabled";
    public static final String KEY_TEENAGER_MODE = "teenagerModeEnabled";
    public static final String KEY_LIMITED_MODE = "limitedModeEnabled";
    public static final String KEY_NEW_FANS = "newFansCount";
    public static final String KEY_UNREAD = "unreadMessageCount";
    /** Fen in one yuan, and Ks coins one yuan buys. */
    public static final int FEN_PER_YUAN = 100;
    public static final int KS_COIN_PER_YUAN = 10;

    private static final ExpTagHelper INSTANCE = new ExpTagHelper();

    private ExpTagHelper() {
    }

    public static ExpTagHelper getInstance() {
        return INSTANCE;
    }

    /** A photo's PLC entry style, asked of the server anew. */
    public io.reactivex.Observable<app.network.response.ApiResult<feature.plc.PlcEntryResponse>> fetchPlcEntryStyle(String photoId, int bizType) {
        return app.singleton.SingletonRegistry.get(com.yxcorp.gifshow.retrofit.service.KwaiApiService.class).plcEntryStyle(photoId, bizType);
    }

    /** The same, as a slide page's PLC entry reads it. */
    public io.reactivex.Observable<app.network.response.ApiResult<kwai.ad.plc.model.event.PlcInfoEvent>> fetchStyleInfo(String photoId, int bizType) {
        return app.singleton.SingletonRegistry.get(com.yxcorp.gifshow.retrofit.service.KwaiApiService.class).plcEntryInfo(photoId, bizType);
    }

    public static boolean isChildLockEnabled() {
        return RemoteConfig.getBoolean(KEY_CHILD_LOCK, false);
    }

    public static boolean isChildLock() {
        return isChildLockEnabled();
    }

    public static boolean isTeenagerMode() {
        return RemoteConfig.getBoolean(KEY_TEENAGER_MODE, false);
    }

    /** Restricted while the child lock or the teenager mode is on. */
    public static boolean isRestricted() {
        return isChildLockEnabled() || isTeenagerMode();
    }

    public static boolean isLimitedMode() {
        return RemoteConfig.getBoolean(KEY_LIMITED_MODE, false);
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("detailActionBarEnabled", true);
    }

    public static boolean isExpTagEnabled() {
        return RemoteConfig.getBoolean("expTagEnabled", true);
    }

    public static boolean isHeaderHidden() {
        return isRestricted() || RemoteConfig.getBoolean("hotChannelHeaderHidden", false);
    }

    public static boolean isMessageEnabled() {
        return !isRestricted() && RemoteConfig.getBoolean("profileMessageEnabled", true);
    }

    public static boolean isMessageEntryEnabled() {
        return isMessageEnabled();
    }

    public static boolean isCommentBarEnabled() {
        return RemoteConfig.getBoolean("detailCommentBarEnabled", true);
    }

    /** The play button hides on pictures, and everywhere when the config hides it. */
    public static boolean isPlayButtonHidden(QPhoto photo) {
        return photo == null || !photo.isVideoType() || RemoteConfig.getBoolean("detailPlayButtonHidden", false);
    }

    public static int getNewFansCount() {
        return RemoteConfig.getInt(KEY_NEW_FANS, 0);
    }

    public static void clearNewFans() {
        RemoteConfig.put(KEY_NEW_FANS, "0");
    }

    public static void clearNewFansCount() {
        clearNewFans();
    }

    public static int getUnreadCount() {
        return RemoteConfig.getInt(KEY_UNREAD, 0);
    }

    public static void clearUnread() {
        RemoteConfig.put(KEY_UNREAD, "0");
    }

    public static long fenToKsCoin(long fen) {
        return fen * KS_COIN_PER_YUAN / FEN_PER_YUAN;
    }

    public static double fenToYuan(long fen) {
        return fen / (double) FEN_PER_YUAN;
    }

    /** The exp tag a page's log carries when it has none of its own. */
    public static String expTagOf(Object page) {
        return page == null ? "" : page.getClass().getSimpleName();
    }

    /** Reports how long an ad's page (type 2: its web card) took to load and was viewed, with its request's extras. */
    public static void reportDuration(app.ad.request.AdRequestInfo requestInfo, String adData, int type, long startDuration, long endDuration, int playCount) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        if (requestInfo.getExtra() != null) {
            params.putAll(requestInfo.getExtra());
        }
        params.put("startDuration", startDuration);
        params.put("endDuration", endDuration);
        params.put("playCount", playCount);
        app.log.ClientLogger.report("ad_duration", type, adData, params);
    }

    /** The news page's part of a feed (the friends who liked it); null without one. */
    public static com.kuaishou.android.model.mix.NewsMeta getNewsMeta(com.kwai.framework.model.feed.BaseFeed feed) {
        return feed == null ? null : feed.get(com.kuaishou.android.model.mix.NewsMeta.class);
    }

    /** The work a news row shows; null for a friend's row. */
    public static com.kwai.framework.model.feed.BaseFeed getFeed(app.news.data.item.NewsItem item) {
        return item != null && item.data instanceof com.kwai.framework.model.feed.BaseFeed
                ? (com.kwai.framework.model.feed.BaseFeed) item.data : null;
    }

    /** The friend's works a news row heads; null for a work's row. */
    public static app.news.data.item.FeedGroup getFeedGroup(app.news.data.item.NewsItem item) {
        return item != null && item.data instanceof app.news.data.item.FeedGroup ? (app.news.data.item.FeedGroup) item.data : null;
    }

    /** A mission pendant's click log params: the mission, its state (START or FINISH) and count. */
    public static String buildParams(app.mission.model.MissionInfo missionInfo, String status, int count) {
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("task_id", missionInfo.mTaskId);
        params.addProperty("status", status);
        params.addProperty("count", count);
        return params.toString();
    }
}
