package app.live.audience.player.listener;

import app.core.gifshow.model.PlayUrl;
import app.live.basic.model.play.LiveAdaptiveManifest;

/**
 * Told of the live player's states: a start from a URL or manifest, playing, release.
 */
public interface PlayStateListener {
    default void onStartPlay(PlayUrl playUrl, LiveAdaptiveManifest manifest) {
    }

    default void onPlaying() {
    }

    default void onRelease() {
    }
}
