/*
 * Static helpers that send click logs for chat lines through ClientLogger.
 */
package app.live.core.show.module.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.log.ClientLogger;

/** Logs the taps on the room's chat lines. */
public final class CommentClickLogger {
    private CommentClickLogger() {
    }

    public static void logPrivilegeFeedClick(ClientContent.LiveStreamPackage streamPackage, String userId) {
        // Without a stream package, the stream id is logged as an empty string.
        ClientLogger.logClick("LIVE_PRIVILEGE_FEED", streamPackage == null ? "" : streamPackage.liveStreamId, userId);
    }
}
