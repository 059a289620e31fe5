/*
 * Gathers everything a live media player is built from: the play configs, the adaptive manifest or
 * URL, adaptive options, a DRM bridge address and the listeners to attach. The built player is
 * also kept here. The fields are only filled in from outside, and unset ones stay null, zero or
 * false.
 */
package app.live.player;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.kwai_player.AspectAwesomeCache;

import app.core.gifshow.model.PlayUrl;
import app.live.basic.model.play.LiveAdaptiveManifest;

/**
 * What a live media player is built from, and the player built.
 */
public class PlayerBuildParams {
    public boolean startOnPrepared;
    public QLivePlayConfig playConfig;
    public j.e0.z.b playerConfig;
    public LiveAdaptiveManifest manifest;
    public PlayUrl playUrl;
    public int urlType;
    public String adaptiveStartOption;
    public String adaptiveBufferOption;
    public String adaptiveSwitchOption;
    public Object adaptiveConfig;
    public long drmBridgeFuncAddr;
    public IKwaiMediaPlayer player;
    public IMediaPlayer.OnCompletionListener completionListener;
    public IMediaPlayer.OnLiveAdaptiveQosStatListener adaptiveQosListener;
    public IMediaPlayer.OnQosStatListener qosListener;
    public IMediaPlayer.OnLogEventListener logEventListener;
    public IMediaPlayer.OnInfoListener infoListener;
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public IMediaPlayer.OnLiveEventListener liveEventListener;
    public IMediaPlayer.OnLiveVoiceCommentListener voiceCommentListener;
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnErrorListener errorListener;

    /** The cache keeps the stream under its CDN's feature. */
    public void applyCacheFeatures(AspectAwesomeCache cache, String cdnFeature) {
        // A null or empty feature sets upstream type 0, and any other value sets 1, so "" and null
        // behave alike.
        cache.setCacheUpstreamType(cdnFeature == null || cdnFeature.isEmpty() ? 0 : 1);
    }
}
