package app.detail.playback.player;

import android.view.Surface;

import com.kwai.framework.player.core.KwaiMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.detail.playback.PlaybackSession;
import player.wrapper.SurfaceListener;

/**
 * What the players of a page share about one player: the player itself, its play session, the
 * listeners of its play state and the surface it renders into. The app's player
 * (base.media.PlayerWrapper) is its own context.
 */
public class PlayerContext {
    public KwaiMediaPlayer mediaPlayer;
    public PlaybackSession session;
    public final List<PlaybackSession.Listener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<SurfaceListener> surfaceListeners = new CopyOnWriteArrayList<>();
    public final SurfaceHolder surfaceView = new SurfaceHolder();

    /** The surface the player renders into, told to the surface listeners as it changes. */
    public void onSurfaceChanged(Surface surface) {
        surfaceView.surface = surface;
        for (SurfaceListener listener : surfaceListeners) {
            listener.onSurfaceChanged(surface);
        }
    }

    /** Tells the state listeners (and the session's) that the play state changed. */
    public void notifyPlayStateChanged(int state) {
        for (PlaybackSession.Listener listener : stateListeners) {
            listener.onPlayStateChanged(state);
        }
        if (session != null) {
            session.notifyPlayStateChanged(state);
        }
    }

    public static class SurfaceHolder {
        public Surface surface;

        public Surface getSurface() {
            return surface;
        }
    }
}
