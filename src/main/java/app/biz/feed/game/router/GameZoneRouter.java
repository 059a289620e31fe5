package app.biz.feed.game.router;

import android.content.Context;
import android.os.Bundle;

import com.kuaishou.android.model.music.Music;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.TubeMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailActivity;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamezone.model.GameZoneTubeModels;

import app.log.ClientLogger;
import app.runtime.AppConfig;

/**
 * Helpers of the game zone's pages: their tab arguments, their logs, the competition corner
 * each game's page has seen, and the marks a feed carries (pinned, restricted).
 */
public class GameZoneRouter {
    /** A feed's extras: whether it is pinned on top, and the restriction types it carries. */
    public static final String EXTRA_IS_TOP = "isTop";
    public static final String EXTRA_RESTRICT_TYPE = "restrictType";
    /** A feed's extra: the game (or music station) tag it carries. */
    public static final String EXTRA_GAME_INFO = "gameInfo";

    static app.gamezone.api.GameZoneApi api;

    /** The game zone's server API. */
    public static synchronized app.gamezone.api.GameZoneApi getApi() {
        if (api == null) {
            api = com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.gamezone.api.GameZoneApi.class);
        }
        return api;
    }

    public static app.gamezone.api.GameZoneApi getGameZoneService() {
        return getApi();
    }

    /**
     * A competition tab's title: the name, with the competition's mark when its corner was not
     * seen yet (only where the corner is shown as new).
     */
    public static CharSequence buildCompetitionTitle(Context context, String name,
            com.yxcorp.gifshow.gamezone.model.GameZoneModels.CompetitionCorner corner, boolean markNew, String gameId,
            android.view.View.OnClickListener listener) {
        boolean viewed = AppConfig.getApplication().getSharedPreferences("GameZone", Context.MODE_PRIVATE)
                .getBoolean("competition_viewed_" + gameId, false);
        return markNew && corner != null && !viewed ? name + " •" : name;
    }

    /** A competition tab's view: its title, the game's id as its tag, the listener on a tap. */
    public static android.view.View createCompetitionTabView(Context context, String name,
            com.yxcorp.gifshow.gamezone.model.GameZoneModels.CompetitionCorner corner, boolean markNew, String gameId,
            android.view.View.OnClickListener listener) {
        android.widget.TextView view = new android.widget.TextView(context);
        view.setGravity(android.view.Gravity.CENTER);
        view.setText(buildCompetitionTitle(context, name, corner, markNew, gameId, listener));
        view.setTag(gameId);
        view.setOnClickListener(listener);
        return view;
    }

    public static boolean isTop(BaseFeed feed) {
        return feed != null && Boolean.TRUE.equals(feed.getExtra(EXTRA_IS_TOP));
    }

    /** Whether the feed carries the restriction of the given type (1: no comment entry). */
    public static boolean hasType(BaseFeed feed, int type) {
        Object restrictType = feed == null ? null : feed.getExtra(EXTRA_RESTRICT_TYPE);
        return restrictType instanceof Number && ((Number) restrictType).intValue() == type;
    }

    public static boolean isRestricted(BaseFeed feed, int type) {
        return hasType(feed, type);
    }

    public static String getTabId(Bundle args) {
        return args == null ? null : args.getString("tab_id");
    }

    public static String getTabIdFromArgs(Bundle args) {
        return getTabId(args);
    }

    /** The tab's place among the home page's tabs, -1 when the arguments don't say. */
    public static int getTabIndex(Bundle args) {
        return args == null ? -1 : args.getInt("PAGE_INDEX", -1);
    }

    public static int getTabIndexFromArgs(Bundle args) {
        return getTabIndex(args);
    }

    /** Remembers that the game's competition corner has been seen. */
    public static void markCompetitionViewed(String gameId, boolean viewed) {
        AppConfig.getApplication().getSharedPreferences("GameZone", Context.MODE_PRIVATE).edit()
                .putBoolean("competition_viewed_" + gameId, viewed).apply();
    }

    /** Opens the program's tube page at the episode, from the given page. */
    public static GzoneTubeDetailActivity.DetailParams buildDetailParams(GifshowActivity activity, String programId,
            long episodeNumber, String utmSource) {
        return new GzoneTubeDetailActivity.DetailParams(activity, programId, episodeNumber, utmSource);
    }

    public static ClientEvent.ElementPackage createElementPackage(String action2, int type) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = action2;
        elementPackage.type = type;
        return elementPackage;
    }

    public static ClientContent.MusicDetailPackage buildMusicDetailPackage(Music music) {
        ClientContent.MusicDetailPackage musicPackage = new ClientContent.MusicDetailPackage();
        if (music != null) {
            musicPackage.identity = music.mId == null ? "" : music.mId;
            musicPackage.name = music.mName == null ? "" : music.mName;
            musicPackage.type = music.mType == null ? "" : String.valueOf(music.mType.getValue());
        }
        return musicPackage;
    }

    public static void reportEditMode(boolean editing) {
        ClientLogger.logClickEvent("GAME_ZONE_EDIT_MODE", editing);
    }

    public static void reportGameClick(Object gameInfo, int index) {
        ClientLogger.logClickEvent("GAME_ZONE_GAME", gameInfo, index);
    }

    public static void logTabShow(String tabName, int index) {
        ClientLogger.logShowEvent("GAME_ZONE_TAB", tabName, index);
    }

    public static void logEvent(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void reportEvent(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void logShowEvent(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    public static void logClickEvent(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    /** The game zone's tube program the photo is an episode of, if any. */
    public static GameZoneTubeModels.GameZoneProgramInfo getProgramInfo(QPhoto photo) {
        if (photo == null || !(photo.mEntity instanceof VideoFeed) || ((VideoFeed) photo.mEntity).mGzoneMeta == null) {
            return null;
        }
        return ((VideoFeed) photo.mEntity).mGzoneMeta.mProgramInfo;
    }

    /** The tube the photo is an episode of, if any. */
    public static TubeMeta.TubeInfo getTubeInfo(QPhoto photo) {
        TubeMeta tubeMeta = photo != null ? photo.getTubeMeta() : null;
        return tubeMeta != null ? tubeMeta.mTubeInfo : null;
    }

    /** The photo's episode in its tube, counted from 0 (0 without one). */
    public static long getEpisodeNumber(QPhoto photo) {
        TubeMeta tubeMeta = photo != null ? photo.getTubeMeta() : null;
        return tubeMeta != null && tubeMeta.mTubeEpisodeInfo != null ? tubeMeta.mTubeEpisodeInfo.mEpisodeNumber : 0;
    }

    /** The log's description of a program card at a position of its list. */
    public static ClientContentWrapper.SeriesPackage buildSeriesPackage(GameZoneTubeModels.GameZoneProgramInfo info,
            int position) {
        ClientContentWrapper.SeriesPackage seriesPackage = new ClientContentWrapper.SeriesPackage();
        seriesPackage.seriesId = info.mProgramId;
        seriesPackage.seriesName = info.mProgramName;
        seriesPackage.episodeNumber = info.mLastEpisodeNumber;
        seriesPackage.index = position + 1;
        return seriesPackage;
    }

    /** The tag a feed carries in its extras, or null. */
    public static Object getGameInfo(BaseFeed feed) {
        return feed == null ? null : feed.getExtra(EXTRA_GAME_INFO);
    }
}
