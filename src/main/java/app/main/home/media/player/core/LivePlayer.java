/*
 * Extends the page player so that media player events reach the live page. Video size changes go
 * to sizeListener and playerCallback, and errors go to errorListener. The surface, prepare, start
 * and pause hooks report to playerCallback, the last three as state codes. Every listener field
 * may be null and is then skipped.
 */
package app.main.home.media.player.core;

import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

import java.util.Map;

import app.main.home.nasa.live.module.LivePlayerCallback;
import app.main.home.player.vod.VodPlayer;

/**
 * The player of a live stream's page in a slide pager: it tells its listeners the video's size,
 * its errors and its state.
 */
public class LivePlayer extends VodPlayer {
    /** The player failed (what, extra as the SDK tells them). */
    public interface ErrorListener {
        void onError(int what, int extra);
    }

    /** The player's state: {@link #STATE_PREPARED}, {@link #STATE_PLAYING}, {@link #STATE_PAUSED}. */
    public interface StateListener {
        void onStateChanged(int state);
    }

    /** The video's size is known. */
    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    public static final int STATE_PREPARED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    public VideoSizeListener sizeListener;
    public ErrorListener errorListener;
    public LivePlayerCallback playerCallback;

    public LivePlayer(String source, LivePlayTextureView textureView, String biz, Map<String, String> headers,
            boolean looping) {
        super(source, textureView, biz, headers, looping);
        // Registered after the superclass constructor has built mediaPlayer. The sample aspect
        // ratio values are dropped, and only width and height are passed on.
        mediaPlayer.setOnVideoSizeChangedListener((player, width, height, sarNum, sarDen) -> {
            if (sizeListener != null) {
                sizeListener.onVideoSizeChanged(width, height);
            }
            if (playerCallback != null) {
                playerCallback.onVideoSizeChanged(width, height);
            }
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            if (errorListener != null) {
                errorListener.onError(what, extra);
            }
            return true;
        });
    }

    @Override
    public void onSurfaceAvailable() {
        // attachSurface calls this each time it sets a new surface, so a recreated texture is
        // reported again.
        if (playerCallback != null) {
            playerCallback.onSurfaceAvailable();
        }
    }

    @Override
    public void onPrepared() {
        // The base prepare listener calls this hook, so the callback hears STATE_PREPARED once the
        // SDK finishes preparing.
        if (playerCallback != null) {
            playerCallback.onStateChanged(STATE_PREPARED);
        }
    }

    @Override
    public void start(boolean fromStart) {
        super.start(fromStart);
        if (playerCallback != null) {
            // Reported after the base start has run, whether playing from the beginning or going
            // on.
            playerCallback.onStateChanged(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // STATE_PAUSED is reported even when nothing was playing and the base pause skipped the
        // SDK call.
        if (playerCallback != null) {
            playerCallback.onStateChanged(STATE_PAUSED);
        }
    }
}
