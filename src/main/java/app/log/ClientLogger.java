/*
 * Keeps a two-slot page history, the current page and the one it replaced, as static state shared
 * by every caller. Each public log method names its event and hands its arguments to write. write
 * prefixes the current page's page2 and renders each argument through describe. enterPage and
 * leavePage are meant to pair, since leavePage can restore only the one page enterPage saved. The
 * getters that take a page each build a new UrlPackage, while the no-argument getters hand out the
 * live shared packages. The remaining helpers turn photo and live stream data into log text and
 * can restart a live room.
 */
package app.log;

import android.app.Activity;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.UUID;

import app.core.utility.Logger;
import app.pagelog.PageInfo;

/**
 * The client log: keeps the page the user is on and the one before it, and writes each event
 * (its element, content and page packages) to the app's {@link Logger} under the tag
 * "ClientLogger". The log server can't be had, so nothing is uploaded.
 */
public final class ClientLogger {
    /**
     * LogUtils writes its missing-log-id warnings under this same tag.
     */
    public static final String TAG = "ClientLogger";
    /**
     * Used only by describe, to write the log packages out as JSON.
     */
    private static final Gson GSON = new Gson();

    /**
     * Starts as an empty package and is only ever replaced by non-null packages, so write,
     * currentPage and addParam never read null.
     */
    private static ClientEvent.UrlPackage sCurrentPage = new ClientEvent.UrlPackage();
    /**
     * Null until the first enterPage and again after each leavePage that restores it, so
     * getReferUrlPackage can return null.
     */
    private static ClientEvent.UrlPackage sReferPage;

    private ClientLogger() {
    }

    /** Writes one event: its name and each argument, log messages as JSON. */
    static void write(String event, Object... args) {
        // After enterPage with a non-PageInfo object of class HomeFragment, the line begins
        // "enterPage page=HomeFragment"; a null page2 prints as "null".
        StringBuilder builder = new StringBuilder(event).append(" page=").append(sCurrentPage.page2);
        // Passing a null array as the whole varargs arrives here as null; with no arguments the
        // array is empty and only the prefix is written.
        if (args != null) {
            for (Object arg : args) {
                builder.append(' ').append(describe(arg));
            }
        }
        Logger.info(TAG, builder.toString());
    }

    private static String describe(Object arg) {
        // Null and plain values print as their text, so a null argument shows as "null".
        if (arg == null || arg instanceof CharSequence || arg instanceof Number || arg instanceof Boolean) {
            return String.valueOf(arg);
        }
        // Classes from the client log packages, such as ElementPackage or UrlPackage, are written
        // in full as their simple name followed by their JSON.
        if (arg.getClass().getName().startsWith("com.kuaishou.client.log.")) {
            return arg.getClass().getSimpleName() + GSON.toJson(arg);
        }
        // A PageInfo shows only its page2, for example "page:Home".
        if (arg instanceof PageInfo) {
            return "page:" + ((PageInfo) arg).getPage2();
        }
        // Anything else shows only its class's simple name, never its contents.
        return arg.getClass().getSimpleName();
    }

    /** The url package of a page: its category, number, name and parameters. */
    public static ClientEvent.UrlPackage buildUrlPackage(Object page) {
        // A new package on every call, never the shared current one, so callers may change it
        // freely.
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        if (page instanceof PageInfo) {
            PageInfo info = (PageInfo) page;
            urlPackage.category = info.getCategory();
            urlPackage.page = info.getPage();
            // From a PageInfo, page2, params and subPages are never null, falling back to "";
            // category and page are copied as they are.
            urlPackage.page2 = info.getPage2() == null ? "" : info.getPage2();
            urlPackage.params = info.getPageParams() == null ? "" : info.getPageParams();
            urlPackage.subPages = info.getSubPages() == null ? "" : info.getSubPages();
        } else if (page != null) {
            urlPackage.page2 = page.getClass().getSimpleName();
        }
        return urlPackage;
    }

    /**
     * This and the five getters below all do the same thing: build a new package from the given
     * page.
     */
    public static ClientEvent.UrlPackage getUrlPackage(Object page) {
        return buildUrlPackage(page);
    }

    public static ClientEvent.UrlPackage getPageInfo(Object page) {
        return buildUrlPackage(page);
    }

    public static ClientEvent.UrlPackage getPageUrlPackage(Object page) {
        return buildUrlPackage(page);
    }

    public static ClientEvent.UrlPackage getPageTag(Object page) {
        return buildUrlPackage(page);
    }

    public static ClientEvent.UrlPackage getPagePackage(Object page) {
        return buildUrlPackage(page);
    }

    public static ClientEvent.UrlPackage getPageLogInfo(Object page) {
        return buildUrlPackage(page);
    }

    /** The page enters: it becomes the current page, and the current one its referrer. */
    public static void enterPage(Object page) {
        // The current page must be saved as referrer before it is replaced. Only one referrer is
        // kept: entering A, then B, then C leaves C current and B referrer, and A is lost. The
        // write comes last, so its line names the new page.
        sReferPage = sCurrentPage;
        sCurrentPage = buildUrlPackage(page);
        write("enterPage");
    }

    /** The current page leaves: its referrer is current again. */
    public static void leavePage() {
        // Written before the restore, so the line names the page that is leaving.
        write("leavePage");
        // A second leavePage without an enterPage in between finds no referrer and leaves the
        // current page as it is.
        if (sReferPage != null) {
            sCurrentPage = sReferPage;
            sReferPage = null;
        }
    }

    /**
     * Returns the live shared package, not a copy, so changes made through it appear in later log
     * lines.
     */
    public static ClientEvent.UrlPackage getUrlPackage() {
        return sCurrentPage;
    }

    public static ClientEvent.UrlPackage getCurrentUrlPackage() {
        return sCurrentPage;
    }

    public static ClientEvent.UrlPackage getReferUrlPackage() {
        return sReferPage;
    }

    /**
     * The numeric page field, not the page2 name that write prints.
     */
    public static int currentPage() {
        return sCurrentPage.page;
    }

    /** The current page's name and parameters. */
    public static PageRecord getCurrentPageRecord() {
        // A snapshot taken at call time; later addParam calls do not change it because the strings
        // are immutable.
        return new PageRecord(sCurrentPage.page2, sCurrentPage.params);
    }

    /** A page the log is on: its name and parameters. */
    public static class PageRecord {
        public final String mPageName;
        public final String mParams;

        public PageRecord(String pageName, String params) {
            this.mPageName = pageName;
            this.mParams = params;
        }
    }

    /** Adds "name=value" to the current page's parameters. */
    public static void addParam(String name, String value) {
        String params = sCurrentPage.params;
        // With params null or "", addParam("a","1") gives "a=1", and then addParam("b","2") gives
        // "a=1&b=2". Names and values are joined as given, without escaping.
        sCurrentPage.params = (params == null || params.isEmpty() ? "" : params + "&") + name + "=" + value;
    }

    /**
     * Each call returns a new random UUID string, and neither id is kept here.
     */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    public static String newTaskId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Always true, because nothing in this class switches logging off.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isLandscape(Activity activity) {
        // Returns false for a null activity.
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * This method and every logging method below only passes its own event name and its arguments
     * unchanged to write.
     */
    public static void log(Object... args) {
        write("log", args);
    }

    public static void logEvent(Object... args) {
        write("logEvent", args);
    }

    public static void logShowEvent(Object... args) {
        write("logShowEvent", args);
    }

    public static void logCustomEvent(Object... args) {
        write("logCustomEvent", args);
    }

    public static void logElementEvent(Object... args) {
        write("logElementEvent", args);
    }

    public static void logEventWithExtras(Object... args) {
        write("logEventWithExtras", args);
    }

    public static void logElement(Object... args) {
        write("logElement", args);
    }

    public static void logStatPackage(Object... args) {
        write("logStatPackage", args);
    }

    public static void logClickEvent(Object... args) {
        write("logClickEvent", args);
    }

    public static void logClick(Object... args) {
        write("logClick", args);
    }

    public static void report(Object... args) {
        write("report", args);
    }

    public static void logTaskEvent(Object... args) {
        write("logTaskEvent", args);
    }

    public static void logPageEvent(Object... args) {
        write("logPageEvent", args);
    }

    public static void logElementPackage(Object... args) {
        write("logElementPackage", args);
    }

    public static void reportWithContent(Object... args) {
        write("reportWithContent", args);
    }

    public static void reportShowEvent(Object... args) {
        write("reportShowEvent", args);
    }

    public static void reportElementWithView(Object... args) {
        write("reportElementWithView", args);
    }

    public static void reportElement(Object... args) {
        write("reportElement", args);
    }

    public static void reportClickEvent(Object... args) {
        write("reportClickEvent", args);
    }

    public static void logWithExtras(Object... args) {
        write("logWithExtras", args);
    }

    public static void logTaggedEvent(Object... args) {
        write("logTaggedEvent", args);
    }

    public static void logShareEvent(Object... args) {
        write("logShareEvent", args);
    }

    public static void logProto(Object... args) {
        write("logProto", args);
    }

    public static void logPendingEvent(Object... args) {
        write("logPendingEvent", args);
    }

    public static void logPageShowEvent(Object... args) {
        write("logPageShowEvent", args);
    }

    public static void logPageShow(Object... args) {
        write("logPageShow", args);
    }

    public static void logEventWithId(Object... args) {
        write("logEventWithId", args);
    }

    public static void logElementShow(Object... args) {
        write("logElementShow", args);
    }

    public static void logElementEventWithExtras(Object... args) {
        write("logElementEventWithExtras", args);
    }

    public static void logCustom(Object... args) {
        write("logCustom", args);
    }

    public static void logClickOnView(Object... args) {
        write("logClickOnView", args);
    }

    public static void logAction(Object... args) {
        write("logAction", args);
    }

    public static void logPageStop(Object... args) {
        write("logPageStop", args);
    }

    /** The photo's ids as a log line. */
    public static String getLogInfo(QPhoto photo) {
        // A null photo gives an empty string, not null.
        return photo == null ? "" : "photoId=" + photo.getPhotoId() + " liveStreamId=" + photo.getLiveStreamId();
    }

    /**
     * Both overloads return null for a null argument.
     */
    public static String getLiveStreamId(app.live.core.client.base.model.LiveStreamInfo info) {
        return info == null ? null : info.getLiveStreamId();
    }

    public static String getLiveStreamId(LiveStreamFeed feed) {
        return feed == null ? null : feed.getId();
    }

    /** The live stream's ids as a log line. */
    public static String getLogInfo(com.kuaishou.live.basic.model.LiveStreamFeedWrapper photo) {
        // A null wrapper gives an empty string.
        return photo == null ? "" : "liveStreamId=" + photo.getLiveStreamId() + " authorId=" + photo.getUserId();
    }

    /** The activity shows the slide list of photos and live streams. */
    public static boolean isSlidePlayActivity(android.app.Activity activity) {
        // Decided only by whether the activity's view tree contains the slide pager view.
        return activity != null && activity.findViewById(com.smile.gifmaker.R.id.slide_play_view_pager) != null;
    }

    /** The slide list's live stream plays with a new config. */
    public static void updateSlidePlayConfig(com.kuaishou.android.live.model.QLivePlayConfig config, android.app.Activity activity) {
        // Only the stream id and the activity, shown by its class name, are logged; a null config
        // logs null for the id.
        write("updateJalraTraConfig", new Object[]{config == null ? null : config.mLiveStreamId, activity});
    }

    /** The page a live room was opened from, as its source URL names it: the URL's path, or the URL. */
    public static String parseSourceUrl(String sourceUrl) {
        // Null and empty both give "". A URL whose path is /live/play with a query yields
        // "/live/play", and one whose path is empty is returned whole.
        if (sourceUrl == null || sourceUrl.isEmpty()) {
            return "";
        }
        String path = android.net.Uri.parse(sourceUrl).getPath();
        return path == null || path.isEmpty() ? sourceUrl : path;
    }

    /** Opens the live room again for the stream, in place of the current one. */
    public static void restartLivePlay(android.app.Activity activity, LiveStreamFeed feed, int sourceType, String sourceUrl) {
        // Does nothing unless both the activity and the feed are given.
        if (activity == null || feed == null) {
            return;
        }
        com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam.Builder builder =
                new com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam.Builder();
        builder.liveStreamFeed = feed;
        builder.sourceType = sourceType;
        com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam param = builder.build();
        // The source URL is set on the built param, not through the builder.
        param.mLiveSourceUrl = sourceUrl;
        app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.live.LivePlugin.class)
                .startLivePlayActivity(activity, param);
        // Finishing after the start lets the new live room take this activity's place instead of
        // stacking on top of it.
        activity.finish();
    }

    /** The stream may go on as sound only while the app is in the background: not an audio stream already. */
    public static boolean isAudioOnlyEnabled(com.kuaishou.android.live.model.QLivePlayConfig config) {
        // A null config returns false before the remote switch is read; otherwise the stream type
        // must differ from 2 and the switch must be on.
        return config != null && config.mStreamType != 2 && app.config.RemoteConfig.getBoolean("enableLiveBackgroundAudioOnly");
    }
}
