/*
 * Collects the log state of one detail page visit and writes it out. A logger is built from the
 * page's parameters, then the page calls its fluent setters and timers as the viewer acts:
 * wall-clock enter and leave times, stopwatches for background and comment time, player
 * statistics, and a map of named flags filled by the set methods. getVideoStatEvent writes all of
 * it in one stat package and then hands the logger to the registered reporter, which reads the
 * same values through the getters.
 */
package com.yxcorp.gifshow.log;

import app.log.LogSupplier;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.log.ClientLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The log of one view of a photo's detail page: when it was entered and left, how long the video
 * played, how long the page sat in the background or had its comments open, and what the viewer
 * did there. It is written through the app's logger when the page is left.
 */
public class PhotoDetailLogger implements LogSupplier {
    /** Takes the video stat event of each page that is left. */
    public interface VideoStatEventReporter {
        /**
         * Called after the stat package is logged, with this logger, so the reporter reads the
         * final durations and flags through its getters.
         */
        void report(PhotoDetailLogger logger);
    }

    /**
     * Time of the first rendered frame as the player reports it; zero means not known yet, and
     * only the first positive value from the player is kept.
     */
    public long mFirstFrameTime;
    /**
     * Only ever set to true, so it marks that logging was started for this visit.
     */
    private boolean startLog;
    /**
     * Enter and leave come from System.currentTimeMillis, unlike the stopwatches, which use the
     * monotonic elapsed-realtime clock.
     */
    private long enterTime;
    private long leaveTime;
    private BaseFeed baseFeed;
    private QPhoto photo;
    private PhotoDetailParam.SlidePlan slidePlan;
    private int source;
    private ClientEvent.UrlPackage referUrlPackage;
    private ClientEvent.UrlPackage urlPackage;
    private VideoStatEventReporter videoStatEventReporter;
    /**
     * Filled by copying the caller's map, so later changes there do not reach the log; cleared on
     * each set.
     */
    private final Map<String, String> videoStatUrlParams = new HashMap<>();
    /**
     * Named values written with the stat package; a later set of the same key replaces the earlier
     * value.
     */
    private final Map<String, Object> flags = new HashMap<>();

    /**
     * Each stopwatch adds up its own intervals; starting one twice before stopping keeps the first
     * start.
     */
    private final Stopwatch background = new Stopwatch();
    private final Stopwatch musicStationBackground = new Stopwatch();
    private final Stopwatch commentStay = new Stopwatch();
    private final Stopwatch playerPause = new Stopwatch();
    /**
     * Replaced, not added to, by each player stats read.
     */
    private long playDuration;
    private int clickPauseCnt;

    /**
     * A null parameter gives a logger with nothing set. The order matters: setPhoto first takes
     * the photo's entity as the base feed, then setDetailParam replaces it only when the parameter
     * carries its own base feed.
     */
    public static PhotoDetailLogger buildFromParams(PhotoDetailParam param) {
        PhotoDetailLogger logger = new PhotoDetailLogger();
        if (param != null) {
            logger.setPhoto(param.mPhoto);
            logger.setDetailParam(param.getSlidePlan(), param.getBaseFeed(), param.mSource);
            logger.setVideoStatUrlParamMap(param.getDetailLogParam().getVideoStatUrlParamMap());
            logger.setSearchParams(param.getDetailLogParam().getSearchParams());
        }
        return logger;
    }

    public static void reportAtlas(int type, int count, int viewedCount) {
        ClientLogger.logEvent("atlas", type, count, viewedCount);
    }

    public static void reportAtlasDistinctViewCount(QPhoto photo, Object page, int type, int count,
            int viewCountsSum, int distinctViewCount) {
        // A null photo is logged with a null id rather than failing.
        ClientLogger.logEvent("atlas_distinct_view", photo != null ? photo.getPhotoId() : null,
                ClientLogger.getPageInfo(page), type, count, viewCountsSum, distinctViewCount);
    }

    public PhotoDetailLogger startLog() {
        startLog = true;
        return this;
    }

    public boolean hasStartLog() {
        return startLog;
    }

    public PhotoDetailLogger logEnterTime() {
        // Wall-clock time, which getFirstFrameDurationMs subtracts from the first frame time.
        enterTime = System.currentTimeMillis();
        return this;
    }

    public PhotoDetailLogger logLeaveTime() {
        leaveTime = System.currentTimeMillis();
        return this;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public PhotoDetailLogger setEnterTime(long enterTime) {
        this.enterTime = enterTime;
        return this;
    }

    public PhotoDetailLogger setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
        return this;
    }

    public PhotoDetailLogger setPhoto(QPhoto photo) {
        this.photo = photo;
        // A null photo keeps the base feed already set; otherwise the photo's entity replaces it.
        if (photo != null) {
            baseFeed = photo.mEntity;
        }
        return this;
    }

    public PhotoDetailLogger setBaseFeed(BaseFeed baseFeed) {
        this.baseFeed = baseFeed;
        return this;
    }

    public BaseFeed getBaseFeed() {
        return baseFeed;
    }

    public PhotoDetailLogger setDetailParam(PhotoDetailParam.SlidePlan slidePlan, BaseFeed baseFeed, int source) {
        this.slidePlan = slidePlan;
        // A null base feed here leaves the one taken from the photo in place.
        if (baseFeed != null) {
            this.baseFeed = baseFeed;
        }
        this.source = source;
        return this;
    }

    public PhotoDetailParam.SlidePlan getSlidePlan() {
        return slidePlan;
    }

    public PhotoDetailLogger setReferUrlPackage(ClientEvent.UrlPackage referUrlPackage) {
        this.referUrlPackage = referUrlPackage;
        return this;
    }

    public ClientEvent.UrlPackage getReferUrlPackage() {
        return referUrlPackage;
    }

    public PhotoDetailLogger buildUrlPackage(Object page) {
        // A package built from the page takes priority: fulfillUrlPackage later leaves it alone.
        urlPackage = ClientLogger.buildUrlPackage(page);
        return this;
    }

    /** Takes the current page's url package when none was built from the page itself. */
    public PhotoDetailLogger fulfillUrlPackage() {
        if (urlPackage == null) {
            urlPackage = ClientLogger.getCurrentUrlPackage();
        }
        return this;
    }

    public ClientEvent.UrlPackage getUrlPackage() {
        return urlPackage;
    }

    /**
     * Stores the context's simple class name, or null without a context, as the consuming page
     * flag.
     */
    public PhotoDetailLogger buildPhotoConsumePage(Context context) {
        set("consume_page", context != null ? context.getClass().getSimpleName() : null);
        return this;
    }

    public ClientContent.ContentPackage buildContentPackage() {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        // Each identity field is copied only when present, so a missing feed or photo leaves the
        // package's default value in place.
        if (baseFeed != null && baseFeed.getId() != null) {
            photoPackage.identity = baseFeed.getId();
        }
        if (photo != null && photo.getUserId() != null) {
            photoPackage.sAuthorId = photo.getUserId();
        }
        contentPackage.photoPackage = photoPackage;
        return contentPackage;
    }

    public ClientEvent.ExpTagTrans buildExpTagTrans() {
        ClientEvent.ExpTagTrans expTagTrans = new ClientEvent.ExpTagTrans();
        if (photo != null && photo.getExpTag() != null) {
            expTagTrans.serverExpTag = photo.getExpTag();
        }
        return expTagTrans;
    }

    public PhotoDetailLogger setVideoStatEventReporter(VideoStatEventReporter reporter) {
        videoStatEventReporter = reporter;
        return this;
    }

    /** The page's video stat event, written as the page is left, and handed to the reporter. */
    public ClientStat.VideoStatEvent getVideoStatEvent(Object pageTag) {
        // Durations are read at this moment: a stopwatch still running counts up to now. For
        // example, background entered at 2000 ms and not yet left, read at 5000 ms, logs 3000 ms.
        ClientLogger.logStatPackage("video_stat", baseFeed != null ? baseFeed.getId() : null, pageTag,
                "enter", enterTime, "leave", leaveTime, "play", getActualPlayDuration(),
                "background", getCurrentPageBackgroundDuration(), "comment_stay", getCommentStayDuration(),
                "params", videoStatUrlParams, "flags", flags);
        // The reporter runs after the log call, so it sees the same values that were just written.
        if (videoStatEventReporter != null) {
            videoStatEventReporter.report(this);
        }
        return new ClientStat.VideoStatEvent();
    }

    public PhotoDetailLogger enterBackground() {
        // A call while already in the background is ignored by the stopwatch, so repeated enters
        // do not restart the interval.
        background.start();
        return this;
    }

    public PhotoDetailLogger exitBackground() {
        background.stop();
        return this;
    }

    public long getCurrentPageBackgroundDuration() {
        // Includes the open interval when the page is still in the background.
        return background.total();
    }

    public PhotoDetailLogger enterMusicStationBackground() {
        musicStationBackground.start();
        return this;
    }

    public PhotoDetailLogger exitMusicStationBackground() {
        musicStationBackground.stop();
        return this;
    }

    public PhotoDetailLogger enterStayForComments() {
        commentStay.start();
        return this;
    }

    public PhotoDetailLogger exitStayForComments() {
        commentStay.stop();
        return this;
    }

    public long getCommentStayDuration() {
        return commentStay.total();
    }

    public PhotoDetailLogger enterPlayerPause() {
        playerPause.start();
        return this;
    }

    public PhotoDetailLogger exitPlayerPause() {
        playerPause.stop();
        return this;
    }

    /** Takes the played time from the player's statistics, and its first frame time. */
    public PhotoDetailLogger recordPlayerStats(KwaiMediaPlayer player) {
        // Without a player or its stat collector nothing changes, so earlier values stay.
        if (player != null && player.getStatCollector() != null) {
            // Overwrites rather than adds, so the latest read is what gets logged.
            playDuration = player.getStatCollector().playedMs;
            // The first positive start time is stored and later reads leave it, unless the public
            // field is reset to zero from outside.
            if (mFirstFrameTime == 0 && player.getStatCollector().startTime > 0) {
                mFirstFrameTime = player.getStatCollector().startTime;
            }
        }
        return this;
    }

    public long getActualPlayDuration() {
        return playDuration;
    }

    public long getFirstFrameDurationMs() {
        // Zero when either time is unknown, and clamped at zero when the frame time precedes
        // entry. Example: entered at 10000 and first frame at 10350 gives 350; first frame at 9900
        // gives 0.
        return mFirstFrameTime > 0 && enterTime > 0 ? Math.max(0, mFirstFrameTime - enterTime) : 0;
    }

    public int getClickPauseCnt() {
        return clickPauseCnt;
    }

    public PhotoDetailLogger setClickPauseCnt(int clickPauseCnt) {
        this.clickPauseCnt = clickPauseCnt;
        return this;
    }

    public String getDnsResolverHost() {
        // Each DNS getter casts a flag value to String; it is null when the key was never set, and
        // a non-string under that key would throw ClassCastException.
        return (String) flags.get("dns_host");
    }

    public String getDnsResolverName() {
        return (String) flags.get("dns_resolver");
    }

    public String getDnsResolvedIP() {
        return (String) flags.get("dns_ip");
    }

    public PhotoDetailLogger setVideoStatUrlParamMap(Map<String, String> params) {
        // Clearing first makes this a replace, not a merge; a null map leaves it empty.
        videoStatUrlParams.clear();
        if (params != null) {
            videoStatUrlParams.putAll(params);
        }
        return this;
    }

    public PhotoDetailLogger setSearchParams(SearchParams searchParams) {
        return set("search_params", searchParams);
    }

    public PhotoDetailLogger setCurrentPlaySoundVolume(Context context) {
        // Without a context or audio service the volume flag is -1, so a missing reading stays
        // distinct from a silent volume of 0.
        AudioManager audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        return set("sound_volume", audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1);
    }

    public PhotoDetailLogger setMediaType(QPhoto photo) {
        return set("media_type", photo != null ? photo.getType() : -1);
    }

    public PhotoDetailLogger setFromH5Info(String h5Page, String utmSource) {
        set("h5_page", h5Page);
        // Both keys are written even when null, replacing any earlier value with null.
        return set("utm_source", utmSource);
    }

    public PhotoDetailLogger setGameZoneSource(String source) {
        return set("sydabex_source", source);
    }

    public PhotoDetailLogger setHasUsedEarphone(boolean used) {
        return set("earphone", used);
    }

    public PhotoDetailLogger setProfileFeedOn(boolean on) {
        return set("profile_feed_on", on);
    }

    public PhotoDetailLogger setMusicStationPlayFromBackground(boolean value) {
        return set("music_station_from_background", value);
    }

    public PhotoDetailLogger setAutoPlay(boolean value) {
        return set("auto_play", value);
    }

    public PhotoDetailLogger setVideoType(int type) {
        return set("video_type", type);
    }

    public PhotoDetailLogger setPlayVideoType(int type) {
        return set("play_video_type", type);
    }

    public PhotoDetailLogger setKwaiSignature(String signature) {
        return set("kwai_signature", signature);
    }

    public PhotoDetailLogger setIsClickNegativePhoto(boolean value) {
        return set("click_negative", value);
    }

    public PhotoDetailLogger setIsBackwardPlay(boolean value) {
        return set("backward_play", value);
    }

    public PhotoDetailLogger setIsFastForwardPlay(boolean value) {
        return set("fast_forward_play", value);
    }

    /** Logs that the page's player was attached (its video began to show). */
    public PhotoDetailLogger logPlayerAttached(androidx.fragment.app.Fragment page) {
        // Logs the event right away with the feed id, or null without a feed, and also records a
        // flag so the stat package shows it.
        ClientLogger.logEvent("player_attached", baseFeed != null ? baseFeed.getId() : null, ClientLogger.getPageInfo(page));
        return set("player_attached", true);
    }

    public PhotoDetailLogger setIsCopyComment(boolean value) {
        return set("copy_comment", value);
    }

    public PhotoDetailLogger setIsCommented(boolean value) {
        return set("commented", value);
    }

    public PhotoDetailLogger setIsAtFriendInComment(boolean value) {
        return set("at_friend", value);
    }

    public PhotoDetailLogger setHiddenCommentCnt(int count) {
        return set("hidden_comment_count", count);
    }

    public PhotoDetailLogger setIsHorizontalScreenPlay(boolean value) {
        return set("horizontal_play", value);
    }

    public PhotoDetailLogger setIsClickAddBlacklist(boolean value) {
        return set("click_blacklist", value);
    }

    public PhotoDetailLogger setIsClickDownloadPhoto(boolean value) {
        return set("click_download", value);
    }

    public PhotoDetailLogger setIsClickTakeSameFrame(boolean value) {
        return set("click_same_frame", value);
    }

    public PhotoDetailLogger setIsClickTakeSameStyle(boolean value) {
        return set("click_same_style", value);
    }

    /** Notes that the player was released while the page was in the background. */
    public PhotoDetailLogger hasReleasePlayerBackground() {
        return set("release_player_background", true);
    }

    public PhotoDetailLogger logEnterLandscape() {
        // Landscape enter and exit are logged as separate immediate events, not stored in the
        // flags.
        ClientLogger.logEvent("enter_landscape", baseFeed != null ? baseFeed.getId() : null);
        return this;
    }

    public PhotoDetailLogger logExitLandscape() {
        ClientLogger.logEvent("exit_landscape", baseFeed != null ? baseFeed.getId() : null);
        return this;
    }

    public Object getFlag(String key) {
        // Returns null for an unset key, and otherwise whatever type its setter stored.
        return flags.get(key);
    }

    private PhotoDetailLogger set(String key, Object value) {
        flags.put(key, value);
        return this;
    }

    /** Adds up the time between each start and the stop after it. */
    private static class Stopwatch {
        /**
         * -1 means stopped; any value at or above zero is the elapsed-realtime moment of the
         * running start.
         */
        private long startedAt = -1;
        private long total;

        void start() {
            if (startedAt < 0) {
                // Monotonic clock, so wall-clock changes during the visit do not bend the
                // durations.
                startedAt = SystemClock.elapsedRealtime();
            }
        }

        void stop() {
            if (startedAt >= 0) {
                // Example: started at 1000 and stopped at 4000 adds 3000; a second run from 5000
                // to 5500 brings the total to 3500.
                total += SystemClock.elapsedRealtime() - startedAt;
                startedAt = -1;
            }
        }

        long total() {
            // While running, the open interval is added without stopping, so reading does not
            // change the state.
            return startedAt >= 0 ? total + SystemClock.elapsedRealtime() - startedAt : total;
        }
    }
}
