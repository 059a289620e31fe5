/*
 * Fans a live player's events out to the listener lists of its LivePlayModule. States go to both
 * the state and play-state listeners, surface readiness goes to the play-state listeners, and
 * video sizes go to the player listeners.
 */
package app.main.home.nasa.live.module;

import app.live.module.LivePlayModule;
import app.main.home.media.player.core.LivePlayer;
import app.media.player.PlayerCallbacks;

/**
 * Hands a live page's player events on to its module's listeners.
 */
public class LivePlayerCallback {
    /**
     * The module owns the listener lists; this class only iterates them.
     */
    private final LivePlayModule module;

    public LivePlayerCallback(LivePlayModule module) {
        this.module = module;
    }

    public void onStateChanged(int state) {
        for (LivePlayer.StateListener listener : module.stateListeners) {
            listener.onStateChanged(state);
        }
        for (PlayerCallbacks.PlayStateListener listener : module.playStateListeners) {
            // Play-state listeners hear only playing, as onResume, and paused, as onPause.
            // STATE_PREPARED reaches just the state listeners.
            if (state == LivePlayer.STATE_PLAYING) {
                listener.onResume();
            } else if (state == LivePlayer.STATE_PAUSED) {
                listener.onPause();
            }
        }
    }

    public void onSurfaceAvailable() {
        for (PlayerCallbacks.PlayStateListener listener : module.playStateListeners) {
            listener.onSurfaceTextureAvailable();
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        for (PlayerCallbacks.PlayerListener listener : module.playerListeners) {
            listener.onVideoSizeChanged(width, height);
        }
    }
}
