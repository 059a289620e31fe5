/*
 * Maps the viewer lifecycle onto the player view. start and resume both call its onResume and
 * pause calls onPause. stop pauses playback and, with rewind, also seeks back to the playback
 * start.
 */
package app.gallery.viewer;

import android.app.Activity;

import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

/** Plays a video project in the editor's player view. */
public class VideoViewer extends MediaViewer<VideoSDKPlayerView> {
    public VideoViewer(Activity activity, VideoSDKPlayerView playerView) {
        super(activity, playerView);
    }

    @Override
    public void start() {
        contentView.onResume();
    }

    @Override
    public void stop(boolean rewind) {
        contentView.pause();
        if (rewind) {
            contentView.seekToPlaybackStart();
        }
    }

    @Override
    public void pause() {
        contentView.onPause();
    }

    @Override
    public void resume() {
        contentView.onResume();
    }
}
