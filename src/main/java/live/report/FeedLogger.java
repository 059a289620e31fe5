package live.report;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.beauty.BeautifyConfig;
import app.config.RemoteConfig;
import app.live.util.LiveLogger;

/** The anchor's effect logs: how long a beauty or a magic face stayed on. */
public class FeedLogger {
    public static void logBeautifyDuration(BeautifyConfig config, long startTime, ClientContent.LiveStreamPackage streamPackage) {
        LiveLogger.log("LiveAnchorBeauty", "duration", String.valueOf(config.mId),
                String.valueOf(System.currentTimeMillis() - startTime), streamPackage.liveStreamId);
    }

    public static void logMagicFaceDuration(MagicEmoji.MagicFace face, long startTime, ClientContent.LiveStreamPackage streamPackage) {
        LiveLogger.log("LiveAnchorMagicFace", "duration", face.mId,
                String.valueOf(System.currentTimeMillis() - startTime), streamPackage.liveStreamId);
    }

    /** The startup switch that lets an external camera's picture take the beauty too. */
    public static boolean isBeautyEntryEnabled() {
        return RemoteConfig.getBoolean("enableLiveExternalCameraBeauty", false);
    }
}
