/*
 * Stand-in for the video player SDK's extended player interface (the SDK can't be had here):
 * the SDK's own members beyond IMediaPlayer that the app calls.
 */
package com.kwai.video.player;

import com.kwai.video.player.kwai_player.AspectAwesomeCache;

import org.json.JSONObject;

public interface IKwaiMediaPlayer extends IMediaPlayer {
    /** False once the player is released. */
    boolean isMediaPlayerValid();

    /** True once prepared and until released. */
    boolean isPlayable();

    AspectAwesomeCache getAspectAwesomeCache();

    void releaseAsync();

    void audioOnly(boolean audioOnly);

    long bufferEmptyDuration();

    long bufferEmptyCount();

    String getServerAddress();

    String getKflvVideoPlayingUrl();

    String getKwaiSign();

    String getXksCache();

    void setLiveManifestSwitchMode(int mode);

    void updateCurrentWallClock(long wallClockMs);

    void setAppQosStatJson(JSONObject json);

    void stopLiveStatTimerImmediately();

    void setLiveOnQosStatListener(OnQosStatListener listener);

    void setLiveOnPeriodicalLiveAdaptiveQosStatListener(OnLiveAdaptiveQosStatListener listener);

    void setOnLogEventListener(OnLogEventListener listener);

    void setOnLiveEventListener(OnLiveEventListener listener);

    void setOnLiveVoiceCommentListener(OnLiveVoiceCommentListener listener);

    /** The bytes read so far, as the live player's QoS reports them. */
    j.e0.z.e.f getStreamQosInfo();

    com.kwai.video.player.kwai_player.AspectKFlv getAspectKFlv();
}
