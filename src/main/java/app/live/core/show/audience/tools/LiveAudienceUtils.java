package app.live.core.show.audience.tools;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.live.core.show.feature.explore.model.HotTabs;

/** The audience pages' log helpers. */
public final class LiveAudienceUtils {
    private LiveAudienceUtils() {
    }

    /** A tab of the live square as the log's tag: its value, name and scene. */
    public static ClientContent.TagPackage buildTagPackage(HotTabs.HotTabsData tab) {
        ClientContent.TagPackage tagPackage = new ClientContent.TagPackage();
        tagPackage.identity = String.valueOf(tab.mTabValue);
        tagPackage.name = tab.mName == null ? "" : tab.mName;
        tagPackage.type = tab.mScene;
        return tagPackage;
    }

    /** The server's switch that keeps the room off its long connection. */
    public static boolean isLongConnectionDisabled() {
        return app.config.RemoteConfig.getBoolean("disableLiveLongConnection");
    }

    /** The comment area stays as it is while the server's switch freezes it. */
    public static boolean isCommentAreaFrozen() {
        return app.config.RemoteConfig.getBoolean("freezeLiveCommentArea");
    }

    /** Logs a tap on a user in the room. */
    public static void logUserClick(ClientContent.LiveStreamPackage streamPackage, String userId) {
        app.log.ClientLogger.logClick("LIVE_USER", streamPackage == null ? "" : streamPackage.liveStreamId, userId);
    }
}
