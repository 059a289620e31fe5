/*
 * Stand-in for the video player SDK's player (the SDK can't be had here): it decodes nothing.
 * It prepares on the main looper, then plays, pauses and seeks on the uptime clock, reports its
 * position from that clock and its completion when the clock reaches the clip's length. Every
 * clip is DEFAULT_DURATION_MS long; a local file that does not exist fails to prepare.
 */
package com.kwai.video.player.kwai_player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.kwai.video.player.IKwaiMediaPlayer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ClockMediaPlayer implements IKwaiMediaPlayer {
    public static final long DEFAULT_DURATION_MS = 10_000L;
    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_HEIGHT = 1280;

    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_RELEASED = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onClockEnd;
    private final AspectAwesomeCache awesomeCache = new AspectAwesomeCache();
    private final String cacheKey;

    private int state = STATE_IDLE;
    private String dataSource;
    private long duration = DEFAULT_DURATION_MS;
    private long basePosition;
    private long startedAt;
    private boolean looping;
    private boolean renderingStarted;
    private boolean audioOnly;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private Surface surface;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    /** A live stream: it plays on until it is stopped, and never completes. */
    public boolean live;
    /** Starts as soon as it is prepared. */
    public boolean startOnPrepared;

    public ClockMediaPlayer(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getState() {
        return state;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        handler.post(() -> {
            if (state != STATE_PREPARING) {
                return;
            }
            if (isMissingLocalFile(dataSource)) {
                state = STATE_ERROR;
                if (errorListener != null) {
                    errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            state = STATE_PREPARED;
            basePosition = 0;
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
            if (startOnPrepared && state == STATE_PREPARED) {
                start();
            }
        });
    }

    private static boolean isMissingLocalFile(String path) {
        if (path.startsWith("file://")) {
            return !new File(path.substring("file://".length())).exists();
        }
        return path.startsWith("/") && !new File(path).exists();
    }

    @Override
    public void start() {
        if (state == STATE_COMPLETED) {
            basePosition = 0;
        } else if (state != STATE_PREPARED && state != STATE_PAUSED) {
            return;
        }
        state = STATE_STARTED;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        if (!live) {
            handler.postDelayed(completion, duration - basePosition);
        }
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (infoListener != null && state != STATE_RELEASED) {
                    infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state != STATE_STARTED) {
            return;
        }
        basePosition = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = STATE_PAUSED;
    }

    @Override
    public void stop() {
        if (state == STATE_IDLE || state == STATE_RELEASED) {
            return;
        }
        handler.removeCallbacks(completion);
        basePosition = 0;
        state = STATE_STOPPED;
    }

    @Override
    public void seekTo(long positionMs) {
        if (state < STATE_PREPARED || state > STATE_COMPLETED) {
            return;
        }
        basePosition = Math.max(0, Math.min(positionMs, duration));
        if (state == STATE_STARTED) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - basePosition);
        } else if (state == STATE_COMPLETED) {
            state = STATE_PAUSED;
        }
        handler.post(() -> {
            if (seekCompleteListener != null && state != STATE_RELEASED) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    private void onClockEnd() {
        if (state != STATE_STARTED) {
            return;
        }
        if (looping) {
            basePosition = 0;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, duration);
            return;
        }
        basePosition = duration;
        state = STATE_COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        dataSource = null;
        basePosition = 0;
        renderingStarted = false;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_RELEASED;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        videoSizeChangedListener = null;
        surface = null;
    }

    @Override
    public void releaseAsync() {
        release();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_STARTED) {
            return Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
        }
        return basePosition;
    }

    @Override
    public long getDuration() {
        return state >= STATE_PREPARED && state <= STATE_COMPLETED ? duration : 0;
    }

    @Override
    public int getVideoWidth() {
        return state >= STATE_PREPARED && !audioOnly ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return state >= STATE_PREPARED && !audioOnly ? VIDEO_HEIGHT : 0;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public boolean isMediaPlayerValid() {
        return state != STATE_RELEASED;
    }

    @Override
    public boolean isPlayable() {
        return state >= STATE_PREPARED && state <= STATE_COMPLETED;
    }

    @Override
    public AspectAwesomeCache getAspectAwesomeCache() {
        return awesomeCache;
    }

    @Override
    public void audioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    @Override
    public long bufferEmptyDuration() {
        return 0;
    }

    @Override
    public long bufferEmptyCount() {
        return 0;
    }

    @Override
    public String getServerAddress() {
        return "";
    }

    @Override
    public String getKflvVideoPlayingUrl() {
        return dataSource;
    }

    @Override
    public String getKwaiSign() {
        return cacheKey == null ? "" : cacheKey;
    }

    @Override
    public void setLiveManifestSwitchMode(int mode) {
    }

    @Override
    public void updateCurrentWallClock(long wallClockMs) {
    }

    @Override
    public void setAppQosStatJson(JSONObject json) {
    }

    @Override
    public void stopLiveStatTimerImmediately() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setLiveOnQosStatListener(OnQosStatListener listener) {
    }

    @Override
    public void setLiveOnPeriodicalLiveAdaptiveQosStatListener(OnLiveAdaptiveQosStatListener listener) {
    }

    @Override
    public void setOnLogEventListener(OnLogEventListener listener) {
    }

    @Override
    public void setOnLiveEventListener(OnLiveEventListener listener) {
    }

    @Override
    public void setOnLiveVoiceCommentListener(OnLiveVoiceCommentListener listener) {
    }

    private final AspectKFlv kflv = new AspectKFlv();

    @Override
    public j.e0.z.e.f getStreamQosInfo() {
        // a clock "reads" a fixed rate of 100 KB a second while it plays
        return new j.e0.z.e.f(getCurrentPosition() * 100L);
    }

    @Override
    public AspectKFlv getAspectKFlv() {
        return kflv;
    }

    @Override
    public String getXksCache() {
        return "";
    }
}
