/*
 * Forwards each log line the media player emits to the debug log under the player tag, unchanged.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

import app.live.log.tag.biz.LiveLogTag;
import app.live.util.LiveDebugLogger;

/**
 * Writes the player's log lines to the live log.
 */
public class LogEventCallback implements IMediaPlayer.OnLogEventListener {
    public final LivePlayer player;

    public LogEventCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLogEvent(IMediaPlayer mediaPlayer, String log) {
        LiveDebugLogger.log(LiveLogTag.PLAYER, log);
    }
}
