/*
 * Wraps one SDK player. The constructor installs a single listener of each kind on it and fans
 * each event out to lists of registered listeners, passing this wrapper rather than the SDK
 * player. The wrapper keeps its own state, moved through setState by prepareAsync, start, pause,
 * stop, reset and the SDK's prepared, error and completion callbacks; setState notifies state,
 * event and state-change listeners only on a real change. Listener lists are copy-on-write, so a
 * listener may add or remove listeners while being notified. Release releases the SDK player and
 * clears most lists.
 */
package base.media;

import app.detail.mediaplayer.StatefulMediaPlayer;
import app.detail.playback.PlayerEventRegistry;
import app.detail.playback.player.PlayerContext;
import app.player.state.PlayerStateChangeListener;
import net.playerlog.PlayerEventListener;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.core.PlayerDebugInfo;
import com.kwai.framework.player.core.PlayerStatCollector;
import com.kwai.video.player.IKwaiMediaPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's player over one SDK player: it fans the SDK's single listeners out to every
 * presenter that listens, and keeps the play state that they read.
 */
public class PlayerWrapper extends PlayerContext implements KwaiMediaPlayer, PlayerEventRegistry, StatefulMediaPlayer {
    /**
     * The SDK player that calls are forwarded to.
     */
    public final IKwaiMediaPlayer mediaPlayer;
    public final StatsInfo statsInfo = new StatsInfo();
    public final PlayerStatCollector statCollector = new PlayerStatCollector();

    /**
     * Copy-on-write lists let a listener unregister itself during a callback without a
     * ConcurrentModificationException; each add or remove copies the list.
     */
    private final List<OnInfoListener> infoListeners = new CopyOnWriteArrayList<>();
    private final List<OnPreparedListener> preparedListeners = new CopyOnWriteArrayList<>();
    private final List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<OnSeekCompleteListener> seekCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<OnCompletionListener> completionListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerStateChangeListener> stateChangeListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerListener> playerListeners = new CopyOnWriteArrayList<>();

    /**
     * Changed only through setState, which drops repeats.
     */
    private int state = STATE_IDLE;
    /**
     * Once true it stays true; reset does not clear it.
     */
    private boolean released;
    /**
     * Set by a start that passes the prepared check, cleared by reset.
     */
    private boolean played;
    /**
     * A new random UUID on each prepareAsync; null before the first one.
     */
    private String session;

    public PlayerWrapper(IKwaiMediaPlayer mediaPlayer) {
        // Assigns this class's field; the cast that follows reaches PlayerContext's field of the
        // same name, which this one hides.
        this.mediaPlayer = mediaPlayer;
        // the wrapper is its own player context
        ((PlayerContext) this).mediaPlayer = this;
        // State becomes prepared before the listeners hear of it, so a listener that calls start
        // passes start's isPrepared check.
        mediaPlayer.setOnPreparedListener(player -> {
            setState(STATE_PREPARED);
            for (OnPreparedListener listener : preparedListeners) {
                listener.onPrepared(this);
            }
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            for (OnInfoListener listener : infoListeners) {
                listener.onInfo(this, what, extra);
            }
            // Returns true to the SDK whatever the listeners do, and also when no listener is
            // registered.
            return true;
        });
        // State is set to error before the error listeners are told.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            setState(STATE_ERROR);
            for (OnErrorListener listener : errorListeners) {
                listener.onError(this, what, extra);
            }
            return true;
        });
        mediaPlayer.setOnSeekCompleteListener(player -> {
            for (OnSeekCompleteListener listener : seekCompleteListeners) {
                listener.onSeekComplete(this);
            }
        });
        // On completion the stat collector is paused first, then the state changes, then the
        // completion listeners and finally each PlayerListener's onCompletion run.
        mediaPlayer.setOnCompletionListener(player -> {
            statCollector.onPause();
            setState(STATE_COMPLETED);
            for (OnCompletionListener listener : completionListeners) {
                listener.onCompletion(this);
            }
            for (PlayerListener listener : playerListeners) {
                listener.onCompletion();
            }
        });
    }

    /**
     * A call with the current state does nothing, e.g. a second stop notifies no one. Otherwise
     * state listeners, event listeners, state-change listeners and then notifyPlayStateChanged are
     * told, in that order.
     */
    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        for (PlayerStateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }
        for (PlayerEventListener listener : eventListeners) {
            listener.onPlayerEvent(state);
        }
        for (PlayerStateChangeListener listener : stateChangeListeners) {
            listener.onStateChanged(state);
        }
        notifyPlayStateChanged(state);
    }

    /** Keeps the state change listeners of the player this one replaces (the page's player made again). */
    public void keepStateChangeListeners(PlayerWrapper replaced) {
        // Adds rather than replaces: listeners already on this player stay, and one registered on
        // both players ends up listed twice.
        stateChangeListeners.addAll(replaced.stateChangeListeners);
    }

    @Override
    public void addStateChangeListener(PlayerStateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    @Override
    public void removeStateChangeListener(PlayerStateChangeListener listener) {
        stateChangeListeners.remove(listener);
    }

    @Override
    public void addPlayerEventListener(PlayerEventListener listener) {
        eventListeners.add(listener);
    }

    @Override
    public void removePlayerEventListener(PlayerEventListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isPrepared() {
        // Counts every state value from STATE_PREPARED to STATE_COMPLETED inclusive as prepared,
        // so it depends on how those constants are numbered.
        return state >= STATE_PREPARED && state <= STATE_COMPLETED;
    }

    @Override
    public boolean isPlayerReady() {
        // release does not change state, so this also checks the released flag.
        return isPrepared() && !released;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public boolean hasPlayed() {
        return played;
    }

    @Override
    public void syncPlayState() {
        // Re-sends the current state to state listeners only, even when it has not changed; event
        // and state-change listeners are not told.
        for (PlayerStateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public IKwaiMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public PlayerDebugInfo getDebugInfo() {
        // Null after release, when the SDK player is no longer asked.
        if (released) {
            return null;
        }
        PlayerDebugInfo info = new PlayerDebugInfo();
        info.dataSource = mediaPlayer.getDataSource();
        info.state = state;
        info.position = getCurrentPosition();
        info.duration = getDuration();
        info.videoWidth = getVideoWidth();
        info.videoHeight = getVideoHeight();
        return info;
    }

    @Override
    public String getPlayerSession() {
        return session;
    }

    @Override
    public PlayerStatCollector getStatCollector() {
        return statCollector;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mediaPlayer.setDataSource(path, headers);
    }

    /** The signature of the video's address, null when it carries none. */
    public app.framework.sign.model.SignatureInfo getSignatureInfo() {
        // E.g. a source ending in ?kwai-sign=abc gives a SignatureInfo of abc; no source, or no
        // such parameter, gives null.
        String source = getDataSource();
        String sign = source == null ? null : android.net.Uri.parse(source).getQueryParameter("kwai-sign");
        return sign == null ? null : new app.framework.sign.model.SignatureInfo(sign);
    }

    @Override
    public String getDataSource() {
        return mediaPlayer.getDataSource();
    }

    @Override
    public void prepareAsync() {
        // The session id is set before the SDK call, so it is already in place when the prepared
        // callback arrives.
        session = UUID.randomUUID().toString();
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        // Ignored unless isPrepared, so a start before the prepared callback does nothing and must
        // be called again later.
        if (!isPrepared()) {
            return;
        }
        mediaPlayer.start();
        played = true;
        statCollector.onStart();
        setState(STATE_PLAYING);
        for (PlayerListener listener : playerListeners) {
            listener.onStart();
        }
    }

    @Override
    public void pause() {
        // Only a playing player pauses; in any other state this returns without telling anyone.
        if (state != STATE_PLAYING) {
            return;
        }
        mediaPlayer.pause();
        statCollector.onPause();
        setState(STATE_PAUSED);
        for (PlayerListener listener : playerListeners) {
            listener.onPause();
        }
    }

    @Override
    public void stop() {
        // Not guarded by state: the SDK is always told to stop, while listeners are told only if
        // the state was not already stopped.
        mediaPlayer.stop();
        statCollector.onPause();
        setState(STATE_STOPPED);
    }

    @Override
    public void seekTo(long positionMs) {
        // State is untouched; completion is reported through the seek-complete listeners.
        mediaPlayer.seekTo(positionMs);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        // played is cleared, so hasPlayed counts only plays after this reset; session and released
        // keep their values.
        played = false;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        // A second release returns at once.
        if (released) {
            return;
        }
        released = true;
        statCollector.onPause();
        mediaPlayer.release();
        // eventListeners and stateChangeListeners are not cleared, so keepStateChangeListeners can
        // still copy the latter from a released player.
        infoListeners.clear();
        preparedListeners.clear();
        errorListeners.clear();
        seekCompleteListeners.clear();
        completionListeners.clear();
        stateListeners.clear();
        playerListeners.clear();
    }

    @Override
    public void releaseAsync(OnReleaseListener listener) {
        release();
        // Release has already finished when this posts; the listener is told later on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(listener::onReleased);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setSurface(Surface surface) {
        // The SDK gets the surface before the context's onSurfaceChanged hook runs.
        mediaPlayer.setSurface(surface);
        onSurfaceChanged(surface);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The set forms replace every listener of that kind, including ones added with the add
        // forms; null only clears them.
        preparedListeners.clear();
        if (listener != null) {
            preparedListeners.add(listener);
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListeners.clear();
        if (listener != null) {
            completionListeners.add(listener);
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListeners.clear();
        if (listener != null) {
            errorListeners.add(listener);
        }
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListeners.clear();
        if (listener != null) {
            infoListeners.add(listener);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListeners.clear();
        if (listener != null) {
            seekCompleteListeners.add(listener);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // Not kept in a list: the SDK holds just this one listener, wrapped so it receives this
        // wrapper instead of the SDK player; null removes it.
        mediaPlayer.setOnVideoSizeChangedListener(
                listener == null ? null : (player, w, h, sarNum, sarDen) -> listener.onVideoSizeChanged(this, w, h, sarNum, sarDen));
    }

    @Override
    public void addOnInfoListener(OnInfoListener listener) {
        // The add forms append without a duplicate check, so a listener added twice hears each
        // event twice; remove takes out one copy.
        infoListeners.add(listener);
    }

    @Override
    public void removeOnInfoListener(OnInfoListener listener) {
        infoListeners.remove(listener);
    }

    @Override
    public void addOnPreparedListener(OnPreparedListener listener) {
        preparedListeners.add(listener);
    }

    @Override
    public void removeOnPreparedListener(OnPreparedListener listener) {
        preparedListeners.remove(listener);
    }

    @Override
    public void addOnErrorListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void removeOnErrorListener(OnErrorListener listener) {
        errorListeners.remove(listener);
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListeners.add(listener);
    }

    @Override
    public void removeOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListeners.remove(listener);
    }

    @Override
    public void addOnCompletionListener(OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    @Override
    public void removeOnCompletionListener(OnCompletionListener listener) {
        completionListeners.remove(listener);
    }

    @Override
    public void addPlayerStateListener(PlayerStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removePlayerStateListener(PlayerStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addPlayerStateChangedListener(PlayerStateListener listener) {
        // Same list as addPlayerStateListener.
        addPlayerStateListener(listener);
    }

    /** The form the story page calls. */
    public void addStateListener(PlayerStateListener listener) {
        addPlayerStateListener(listener);
    }

    @Override
    public void addPlayerListener(PlayerListener listener) {
        playerListeners.add(listener);
    }

    @Override
    public void removePlayerListener(PlayerListener listener) {
        playerListeners.remove(listener);
    }

    /** The photo that the player's statistics are about. */
    public static class StatsInfo {
        public String photoId;
        public int photoType;

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        public void setPhotoType(int photoType) {
            this.photoType = photoType;
        }
    }
}
