/*
 * Static helpers for several unrelated jobs: cancelling animators, setting view visibility only on
 * change, reaching the game center API, building game URLs and log parameter strings, sending game
 * and stat logs, building a game download dialog, turning a game video into an app photo, and
 * reading one remote switch. No method keeps state; each works only on its arguments and the
 * static services it calls. Several methods are aliases, either with the same body or a one-line
 * delegation, so callers get the same result from any of them.
 */
package j.a.a.l3.a;

import android.animation.Animator;
import android.view.View;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.yxcorp.gifshow.entity.QPhoto;

import org.json.JSONObject;

import java.util.List;

import app.game.pageinfo.GameStatsReporter;
import app.gameapi.GameCenterUrls;
import app.gamecenter.api.GameApi;
import app.gamecenter.model.PhotoModel;
import app.log.ClientLogger;

/**
 * Animators stopped safely and views shown or hidden.
 */
public final class AnimatorUtils {

    /**
     * The constructor is private, so the class is used only through its static members.
     */
    private AnimatorUtils() {
    }

    /** The log package of a follow selector mode: its id, name and tab. */
    public static ModePackageBuilder from(app.follow.selector.mode.FollowSelectorMode mode) {
        // The builder only holds the mode, so the package reflects the mode's values when build is
        // called.
        return new ModePackageBuilder(mode);
    }

    /** Builds the log package of a follow selector mode. */
    public static final class ModePackageBuilder {
        private final app.follow.selector.mode.FollowSelectorMode mode;

        ModePackageBuilder(app.follow.selector.mode.FollowSelectorMode mode) {
            this.mode = mode;
        }

        /**
         * Each call returns a new content package whose tag carries the mode's tab id, its name()
         * and its tab index.
         */
        public com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage build() {
            com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage contentPackage =
                    new com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage();
            contentPackage.tagPackage = new com.kuaishou.client.log.content.packages.nano.ClientContent.TagPackage();
            contentPackage.tagPackage.identity = mode.getSelectorTabId();
            contentPackage.tagPackage.name = mode.name();
            contentPackage.tagPackage.index = mode.getSelectorTabIndex();
            return contentPackage;
        }
    }

    /**
     * A null animator or one that was never started is left alone; only a started animator is
     * cancelled.
     */
    public static void cancel(Animator animator) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    public static void cancelAnimator(Animator animator) {
        cancel(animator);
    }

    /**
     * A null view is ignored, and setVisibility is called only when the value differs; for
     * example, asking for GONE on a view that is already GONE does nothing.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The game center's server API. */
    public static GameApi.Service getService() {
        // All four getters return GameApi.service() directly, so they give the same service.
        return GameApi.service();
    }

    public static GameApi.Service getGameApi() {
        return GameApi.service();
    }

    public static GameApi.Service getApiService() {
        return GameApi.service();
    }

    public static GameApi.Service getInstance() {
        return GameApi.service();
    }

    /** The address of a game's detail web page. */
    public static String buildDetailUrl(String gameId) {
        // The game id is appended as given, without encoding; for example, "12" gives the base URL
        // followed by "/gamecenter/detail?gameId=12", and a null id gives "gameId=null".
        return GameCenterUrls.getH5BaseUrl() + "/gamecenter/detail?gameId=" + gameId;
    }

    /** The log params of a game video page: its source page. */
    public static String buildPageParams(Context context, int pageSource) {
        // The context is not read; for example, pageSource 5 gives "source=5".
        return "source=" + pageSource;
    }

    public static String buildLogParams(Context context, int pageSource) {
        return buildPageParams(context, pageSource);
    }

    public static String buildUrlParams(String identity, int pageSource) {
        // For example, identity "ab" with pageSource 3 gives "identity=ab&source=3".
        return "identity=" + identity + "&source=" + pageSource;
    }

    public static void logEvent(String action, JSONObject params, int page, String pageParams) {
        // Page and page params are joined with "?", so page 7 with "source=5" gives "7?source=5".
        // String.valueOf turns a null params object into "null". The three methods below differ
        // only in the first argument they pass.
        GameStatsReporter.log("event", page + "?" + pageParams, action, String.valueOf(params));
    }

    public static void reportEvent(String action, JSONObject params, int page, String pageParams) {
        GameStatsReporter.log("report", page + "?" + pageParams, action, String.valueOf(params));
    }

    public static void logClick(String action, Object params, int page, String pageParams) {
        GameStatsReporter.log("click", page + "?" + pageParams, action, String.valueOf(params));
    }

    public static void logElementClick(String action, Object params, int page, String pageParams) {
        GameStatsReporter.log("element", page + "?" + pageParams, action, String.valueOf(params));
    }

    /** An appointed game's automatic download was skipped, for the reason's code. */
    /**
     * The dialog of a game of a video: its name and description, and a button that starts its
     * download from the page it was opened on.
     */
    public static app.widget.dialog.DialogBuilder buildGameDialog(androidx.fragment.app.FragmentActivity activity,
            com.kwai.game.core.combus.model.ZtGameInfo game, String pageParams, Integer page, int pageSource) {
        // The dialog is only configured and returned here; the caller decides when to build and
        // show it.
        app.widget.dialog.DialogBuilder builder = new app.widget.dialog.DialogBuilder(activity);
        builder.title = game.mGameName;
        builder.message = game.mDescription;
        builder.positiveText = activity.getString(com.smile.gifmaker.R.string.game_download_start);
        builder.positiveCallback = (dialog, view) -> {
            // The download info is made from the game when the button is tapped, not when the
            // dialog is built.
            com.kwai.game.core.combus.download.db.ZtGameDownloadInfo info =
                    app.gamecenter.follow.GameFollowHelper.toDownloadInfo(game);
            app.download.concurrency.GameDownloadManager.getInstance().handleDownloadAction(activity,
                    app.gamecenter.download.DownloadParams.DownloadAction.START, info, pageParams, null);
        };
        return builder;
    }

    public static void logSkipAutoDownload(int reason, List<String> gameIds) {
        // The list is written with its toString; for example, reason 2 with ids a and b gives
        // "reason=2&games=[a, b]".
        GameStatsReporter.log("report", "APP_GENERAL", "GC_SKIP_AUTO_DOWNLOAD", "reason=" + reason + "&games=" + gameIds);
    }

    public static void logStatPackage(ClientStat.StatPackage statPackage) {
        ClientLogger.logStatPackage(statPackage);
    }

    public static void reportStatPackage(ClientStat.StatPackage statPackage) {
        ClientLogger.logStatPackage(statPackage);
    }

    /** Whether the game video and the photo are the same video. */
    public static boolean isSamePhoto(PhotoModel photo, QPhoto other) {
        // Either argument being null gives false. TextUtils.equals also counts two null ids as
        // equal, so both objects with null ids give true.
        return photo != null && other != null && TextUtils.equals(photo.getId(), other.getPhotoId());
    }

    /** The game video as a photo of the app, for the app's comment pages. */
    public static QPhoto convert(PhotoModel photo) {
        // Only the fields the comment pages need are filled in: the id twice, the comment count
        // and the author's user id. The photo must not be null.
        JsonObject common = new JsonObject();
        common.addProperty("id", photo.getId());
        JsonObject meta = new JsonObject();
        meta.addProperty("photo_id", photo.getId());
        meta.addProperty("comment_count", photo.numberOfComments());
        JsonObject user = new JsonObject();
        user.addProperty("user_id", photo.mUserId);
        JsonObject feed = new JsonObject();
        feed.add("common", common);
        feed.add("photo", meta);
        feed.add("user", user);
        VideoFeed videoFeed = new Gson().fromJson(feed, VideoFeed.class);
        // Gson does not run this hook on its own, so it is called by hand before the feed is
        // wrapped.
        videoFeed.afterDeserialize();
        return new QPhoto(videoFeed);
    }

    /** The slide pages' newer list animations are on (the server's "thanosHotPageListV2"). */
    public static boolean isEnabled() {
        // False is passed as the default for when the switch has no value.
        return app.config.RemoteConfig.getBoolean("thanosHotPageListV2", false);
    }
}
