/*
 * Stores the stream's picture size on the live player and forwards every size change to the
 * player's size listeners.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * Keeps the stream's picture size and tells the size listeners.
 */
public class VideoSizeCallback implements IMediaPlayer.OnVideoSizeChangedListener {
    public final LivePlayer player;

    public VideoSizeCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sarNum, int sarDen) {
        // A width or height of 0 or less keeps the previous size. For example, 0x0 after 720x1280
        // leaves 720x1280 stored.
        if (width > 0 && height > 0) {
            player.videoWidth = width;
            player.videoHeight = height;
        }
        // Listeners still get the raw values, including non-positive ones.
        if (player.videoSizeListeners != null) {
            for (IMediaPlayer.OnVideoSizeChangedListener listener : player.videoSizeListeners) {
                listener.onVideoSizeChanged(mediaPlayer, width, height, sarNum, sarDen);
            }
        }
    }
}
