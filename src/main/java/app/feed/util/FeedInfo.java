/*
 * Static readers that pull ids, flags, karaoke and music details, play urls and distances out of a
 * BaseFeed through the meta objects it holds. Most of them return null, 0 or false when the feed
 * or the meta is missing. Most getters go through meta(feed, type), and several public names are
 * plain aliases of one reader, such as getFeedInfo and getFeedMeta for getCommonMeta. The instance
 * fields only hold a city and its coordinates, and no static method touches them.
 */
package app.feed.util;

import app.runtime.AppConfig;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.RecommendUserListFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.KaraokeInfo;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.ShareToFollowModel;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;
import model.feed.base.FeedType;

import java.util.Locale;

/**
 * What the pages read off a feed, whatever its kind; and a place (a city with its coordinates)
 * that a title bar shows.
 */
public class FeedInfo {
    /** Bits of CommonMeta.mFeedFlag. */
    public static final int FLAG_HIDDEN = 1;
    /**
     * Each flag is its own bit, so they combine with OR: 1 << 1 is 2, 1 << 2 is 4, 1 << 3 is 8 and
     * 1 << 4 is 16.
     */
    public static final int FLAG_REDUCE_DISABLED = 1 << 1;
    public static final int FLAG_MUSIC_STATION = 1 << 2;
    public static final int FLAG_SPLIT_SCREEN = 1 << 3;
    public static final int FLAG_SPECIAL = 1 << 4;
    /** Videos longer than this, in milliseconds, are long videos. */
    public static final long LONG_VIDEO_DURATION = 60_000;
    /**
     * Key of the extra that marks a feed whose show has been logged.
     */
    private static final String SHOW_LOGGED = "show_logged";

    /**
     * Plain instance state for the place; no method of this class reads or writes it.
     */
    public String mCityName;
    public double mLatitude;
    public double mLongitude;

    /**
     * Null-safe lookup of the meta of the given class held by the feed; a null feed gives null
     * without calling feed.get.
     */
    private static <T> T meta(BaseFeed feed, Class<T> type) {
        return feed == null ? null : feed.get(type);
    }

    public static String getId(BaseFeed feed) {
        return feed == null ? null : feed.getId();
    }

    public static String getFeedId(BaseFeed feed) {
        return getId(feed);
    }

    public static String getPhotoId(BaseFeed feed) {
        PhotoMeta meta = getPhotoMeta(feed);
        // Falls back to the feed's own id when there is no PhotoMeta, and to null when the feed is
        // null.
        return meta != null ? meta.mPhotoId : getId(feed);
    }

    /** How the viewer relates to the author of the story moment the feed is. */
    public static CommonMeta.StoryUserInfo getStoryUserInfo(BaseFeed feed) {
        CommonMeta meta = getCommonMeta(feed);
        // Never returns null: without CommonMeta it returns a fresh default StoryUserInfo, so
        // changes made to it are not kept on the feed.
        return meta == null ? new CommonMeta.StoryUserInfo() : meta.getStoryUserInfo();
    }

    public static CommonMeta getCommonMeta(BaseFeed feed) {
        return meta(feed, CommonMeta.class);
    }

    public static CommonMeta getFeedInfo(BaseFeed feed) {
        return getCommonMeta(feed);
    }

    public static CommonMeta getFeedMeta(BaseFeed feed) {
        return getCommonMeta(feed);
    }

    public static PhotoMeta getPhotoMeta(BaseFeed feed) {
        return meta(feed, PhotoMeta.class);
    }

    public static PhotoMeta getMeta(BaseFeed feed) {
        return getPhotoMeta(feed);
    }

    public static ImageMeta getImageMeta(BaseFeed feed) {
        return meta(feed, ImageMeta.class);
    }

    public static User getUser(BaseFeed feed) {
        return feed == null ? null : feed.mUser;
    }

    public static User getFeedUser(BaseFeed feed) {
        return getUser(feed);
    }

    public static String getUserId(BaseFeed feed) {
        User user = getUser(feed);
        return user == null ? null : user.getId();
    }

    public static String getAuthorId(BaseFeed feed) {
        return getUserId(feed);
    }

    /** A user known only by id. */
    public static User toUser(String userId) {
        // Only the id is set; the other four constructor arguments are null.
        return new User(userId, null, null, null, null);
    }

    /** Where the feed came from, for the logs: its exp tag, or "" without one. */
    public static String getSourceInfo(BaseFeed feed) {
        String expTag = getExpTag(feed);
        // Turns a missing meta or exp tag into "", so the log field is never null.
        return expTag == null ? "" : expTag;
    }

    public static String getExpTag(BaseFeed feed) {
        CommonMeta meta = getCommonMeta(feed);
        return meta == null ? null : meta.mExpTag;
    }

    public static String getListLoadSequenceId(BaseFeed feed) {
        CommonMeta meta = getCommonMeta(feed);
        return meta == null ? null : meta.mListLoadSequenceID;
    }

    public static String getLlsid(BaseFeed feed) {
        return getListLoadSequenceId(feed);
    }

    public static int getFeedFlag(BaseFeed feed) {
        CommonMeta meta = getCommonMeta(feed);
        // Without CommonMeta the flag is 0, so each flag check below answers false.
        return meta == null ? 0 : meta.mFeedFlag;
    }

    private static boolean hasFlag(BaseFeed feed, int flag) {
        // True when any bit of flag is set. For example, mFeedFlag 6 (binary 110) has
        // FLAG_REDUCE_DISABLED (2) and FLAG_MUSIC_STATION (4) but not FLAG_HIDDEN (1).
        return (getFeedFlag(feed) & flag) != 0;
    }

    public static boolean isHidden(BaseFeed feed) {
        return hasFlag(feed, FLAG_HIDDEN);
    }

    public static boolean isReduceDisabled(BaseFeed feed) {
        return hasFlag(feed, FLAG_REDUCE_DISABLED);
    }

    public static boolean isMusicStationFeed(BaseFeed feed) {
        return hasFlag(feed, FLAG_MUSIC_STATION);
    }

    public static boolean isSplitScreenFeed(BaseFeed feed) {
        return hasFlag(feed, FLAG_SPLIT_SCREEN);
    }

    public static boolean isSpecialFeed(BaseFeed feed) {
        return hasFlag(feed, FLAG_SPECIAL);
    }

    /** The feed's place in the list that shows it. */
    public static int getFeedPosition(BaseFeed feed) {
        CommonMeta meta = getCommonMeta(feed);
        // Gives 0 when there is no CommonMeta, which looks the same as a real first position.
        return meta == null ? 0 : meta.mPosition;
    }

    public static void setFeedPosition(BaseFeed feed, int position) {
        CommonMeta meta = getCommonMeta(feed);
        // A feed without CommonMeta is left unchanged and the position is dropped.
        if (meta != null) {
            meta.mPosition = position;
        }
    }

    public static int getFeedIndex(BaseFeed feed) {
        return getFeedPosition(feed);
    }

    public static int getListIndex(BaseFeed feed) {
        return getFeedPosition(feed);
    }

    public static int getSlidePlayIndex(BaseFeed feed) {
        return getFeedPosition(feed);
    }

    public static boolean isShowLogged(BaseFeed feed) {
        // Boolean.TRUE.equals treats a missing extra as not logged. The feed itself is
        // dereferenced without a null check, so it must not be null.
        return Boolean.TRUE.equals(feed.getExtra(SHOW_LOGGED));
    }

    public static void setShowLogged(BaseFeed feed) {
        // Once this is set, isShowLogged answers true for this same feed object.
        feed.putTransientExtra(SHOW_LOGGED, Boolean.TRUE);
    }

    public static boolean isLiveFeed(BaseFeed feed) {
        return feed instanceof LiveStreamFeed;
    }

    public static boolean isPhotoFeed(BaseFeed feed) {
        // Video and image feeds count as photos; live feeds and other kinds do not.
        return feed instanceof VideoFeed || feed instanceof ImageFeed;
    }

    public static boolean isRecommendUserCard(BaseFeed feed) {
        // A RecommendUserListFeed counts whatever its FeedType; any other feed counts only when
        // its type is one of the two recommend-user types.
        FeedType type = FeedType.fromFeed(feed);
        return feed instanceof RecommendUserListFeed || type == FeedType.HOT_RECOMMEND_USER
                || type == FeedType.RECOMMEND_USER_TEMPLATE;
    }

    public static boolean isLongVideo(BaseFeed feed) {
        VideoMeta meta = meta(feed, VideoMeta.class);
        // The test is strictly longer: a video of exactly 60000 ms is not long, while 60001 ms is.
        return meta != null && meta.mDuration > LONG_VIDEO_DURATION;
    }

    private static KaraokeInfo karaoke(BaseFeed feed) {
        PhotoMeta meta = getPhotoMeta(feed);
        return meta == null ? null : meta.mKaraokeInfo;
    }

    public static boolean isKaraoke(BaseFeed feed) {
        return karaoke(feed) != null;
    }

    public static boolean isKtvFeed(BaseFeed feed) {
        KaraokeInfo info = karaoke(feed);
        // KTV and KTV MV split karaoke feeds by mIsMv; a feed with no KaraokeInfo is neither.
        return info != null && !info.mIsMv;
    }

    public static boolean isKtvMvFeed(BaseFeed feed) {
        KaraokeInfo info = karaoke(feed);
        return info != null && info.mIsMv;
    }

    public static boolean isChorus(BaseFeed feed) {
        KaraokeInfo info = karaoke(feed);
        return info != null && info.mIsChorus;
    }

    public static boolean isChorusSource(BaseFeed feed) {
        KaraokeInfo info = karaoke(feed);
        return info != null && info.mIsChorusSource;
    }

    public static boolean isReplay(BaseFeed feed) {
        KaraokeInfo info = karaoke(feed);
        return info != null && info.mIsReplay;
    }

    public static Music getMusic(BaseFeed feed) {
        PhotoMeta meta = getPhotoMeta(feed);
        return meta == null ? null : meta.mMusic;
    }

    public static String getMusicName(BaseFeed feed) {
        Music music = getMusic(feed);
        return music == null ? null : music.mName;
    }

    public static ShareToFollowModel getShareToFollowModel(BaseFeed feed) {
        PhotoMeta meta = getPhotoMeta(feed);
        return meta == null ? null : meta.mShareToFollowModel;
    }

    /** Width over height of the feed's picture; 1 when unknown. */
    public static float getAspectRatio(BaseFeed feed) {
        // Wraps the feed in a QPhoto to read its detail ratio; only a null feed gets the default
        // 1.
        return feed == null ? 1f : new QPhoto(feed).getDetailRealAspectRatio();
    }

    /** The key the player caches the feed's video under. */
    public static String getCacheKey(BaseFeed feed) {
        // The feed id, so null for a null feed.
        return getId(feed);
    }

    public static CDNUrl[] getPlayUrls(BaseFeed feed) {
        VideoMeta meta = meta(feed, VideoMeta.class);
        return meta == null ? null : meta.mVideoUrls;
    }

    public static CDNUrl[] getVideoSource(BaseFeed feed) {
        return getPlayUrls(feed);
    }

    /** Distance in meters, or null when the feed is not near. */
    public static Double getDistance(CommonMeta meta) {
        return meta == null ? null : meta.mDistance;
    }

    /** "350m" below a kilometer, else "1.2km"; empty without a distance. */
    public static String getDistanceText(CommonMeta meta) {
        Double distance = getDistance(meta);
        if (distance == null) {
            return "";
        }
        // The branch is chosen before rounding. Below 1000 m the meters are rounded to a whole
        // number, otherwise kilometers are shown with one decimal: 349.6 gives "350m", 999.6 gives
        // "1000m", 1234 gives "1.2km". Locale.US keeps the decimal point a dot.
        return distance < 1000 ? String.format(Locale.US, "%dm", Math.round(distance))
                : String.format(Locale.US, "%.1fkm", distance / 1000);
    }

    /** The app's string resource, formatted with the count. */
    public static String getQuantityString(BaseFeed feed, int resId, String key, String count) {
        // Reads the string through the app-wide context, passing count as its format argument.
        return AppConfig.context.getString(resId, count);
    }

    public static String format(BaseFeed feed, int resId, String key, String count) {
        return getQuantityString(feed, resId, key, count);
    }
}
