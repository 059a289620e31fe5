/*
 * Drives one autoplay card's player. bind swaps in a new looping player for a photo and tells the
 * dispatch listeners, while pause and resume set and clear one bit per reason. update starts the
 * player only once it is prepared and no bit is set. The playing flag changes only through
 * setPlaying, which tells the player listeners on each real change, and release drops the player
 * and reports stopped.
 */
package com.yxcorp.gifshow.autoplay.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the video of an autoplay card: it plays once prepared while no reason pauses it (each
 * reason one bit), and tells its listeners when it plays or stops and which photo it took.
 */
public class AutoPlayCardPlayerManager {
    public interface PlayerListener {
        void onPlayingChanged(boolean playing);
    }

    public interface DispatchListener {
        void onDispatched(QPhoto photo);
    }

    public final List<PlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    public final List<DispatchListener> dispatchListeners = new CopyOnWriteArrayList<>();
    private PlayerHolder holder;
    private QPhoto photo;
    /**
     * Bit n is set while reason n pauses the card. For example, pause(2) then pause(0) gives
     * 0b101, and resume(2) leaves 0b001, so the card stays paused. Reasons above 31 wrap, since an
     * int shift uses only the low five bits.
     */
    private int pauseReasons;
    private boolean playing;

    /** Plays the photo's video in the view; a null photo stops the card. */
    public void bind(QPhoto photo, Object view) {
        // Drops the old player first, so player listeners hear stopped before the new photo is
        // dispatched.
        release();
        this.photo = photo;
        if (photo != null && photo.getVideoUrl() != null) {
            holder = new PlayerHolder(photo);
            holder.getPlayer().setLooping(true);
            // Runs update once the player is ready, so an unpaused card starts as soon as it can.
            holder.getPlayer().addOnPreparedListener(mp -> update());
        }
        // Dispatch listeners hear every bind, including a null photo or one without a video url.
        for (DispatchListener listener : dispatchListeners) {
            listener.onDispatched(photo);
        }
    }

    public QPhoto getPhoto() {
        return photo;
    }

    public KwaiMediaPlayer getPlayer() {
        return holder != null ? holder.getPlayer() : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause(int reason) {
        pauseReasons |= 1 << reason;
        update();
    }

    public void resume(int reason) {
        pauseReasons &= ~(1 << reason);
        update();
    }

    private void update() {
        KwaiMediaPlayer player = getPlayer();
        boolean shouldPlay = player != null && player.isPrepared() && pauseReasons == 0;
        if (shouldPlay && !player.isPlaying()) {
            player.start();
        } else if (!shouldPlay && player != null && player.isPlaying()) {
            player.pause();
        }
        // Records the decision rather than the player's own state.
        setPlaying(shouldPlay);
    }

    private void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        for (PlayerListener listener : playerListeners) {
            listener.onPlayingChanged(playing);
        }
    }

    public void release() {
        if (holder != null) {
            holder.release();
            holder = null;
        }
        setPlaying(false);
    }
}
