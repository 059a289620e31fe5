/*
 * Extends the SDK player interface with the app's own play-state model, eight integer states from
 * idle to stopped, and with add and remove pairs for listeners, so several presenters can observe
 * one player. Implementations report the state through getState and pass it to each
 * PlayerStateListener. addPlayerStateChangedListener takes the same listener type as
 * addPlayerStateListener.
 */
package com.kwai.framework.player.core;

import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;

/**
 * The app's player: the SDK player's calls, listeners that many presenters share, and the play
 * state that they read.
 */
public interface KwaiMediaPlayer extends IMediaPlayer, app.detail.media.DetailPlayer {
    /**
     * Plain ints, not an enum: getState returns one of them and onStateChanged receives them.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;
    int STATE_ERROR = 6;
    int STATE_STOPPED = 7;

    int getState();

    boolean isPrepared();

    boolean isPlayerReady();

    boolean isPaused();

    boolean isReleased();

    boolean hasPlayed();

    /** Tells the state listeners the current state again. */
    void syncPlayState();

    IKwaiMediaPlayer getMediaPlayer();

    PlayerDebugInfo getDebugInfo();

    String getPlayerSession();

    PlayerStatCollector getStatCollector();

    /**
     * Callers learn that release has finished through onReleased, not from the return of this
     * call.
     */
    void releaseAsync(OnReleaseListener listener);

    void addOnInfoListener(OnInfoListener listener);

    void removeOnInfoListener(OnInfoListener listener);

    void addOnPreparedListener(OnPreparedListener listener);

    void removeOnPreparedListener(OnPreparedListener listener);

    void addOnErrorListener(OnErrorListener listener);

    void removeOnErrorListener(OnErrorListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void removeOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addOnCompletionListener(OnCompletionListener listener);

    void removeOnCompletionListener(OnCompletionListener listener);

    void addPlayerStateListener(PlayerStateListener listener);

    void removePlayerStateListener(PlayerStateListener listener);

    void addPlayerStateChangedListener(PlayerStateListener listener);

    void addPlayerListener(PlayerListener listener);

    void removePlayerListener(PlayerListener listener);

    interface PlayerStateListener {
        void onStateChanged(int state);
    }

    interface PlayerListener {
        /**
         * Each method has an empty default, so a listener overrides only the events it needs.
         */
        default void onStart() {
        }

        default void onPause() {
        }

        default void onCompletion() {
        }
    }

    interface OnReleaseListener {
        void onReleased();
    }
}
