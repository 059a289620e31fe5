/* Stand-in for the video player SDK's builder of live players (the SDK can't be had here). */
package com.kwai.video.player.kwai_player;

import com.kwai.video.player.IKwaiMediaPlayer;

import android.content.Context;

public class KwaiPlayerLiveBuilder extends KwaiPlayerBaseBuilder<KwaiPlayerLiveBuilder> {
    public float bufferTimeMaxSec;
    public String lowDelayConfigJson;
    public String configJson;
    public int hardwareDecoderFlag;
    public int mediaCodecMaxNum;
    public boolean liveManifest;
    public boolean startOnPrepared = true;
    public boolean vr;
    public j.e0.z.b playerConfig;

    public KwaiPlayerLiveBuilder(Context context) {
        super(context);
    }

    public KwaiPlayerLiveBuilder setBufferTimeMaxSec(float seconds) {
        bufferTimeMaxSec = seconds;
        return this;
    }

    public KwaiPlayerLiveBuilder setLiveLowDelayConfigJson(String json) {
        lowDelayConfigJson = json;
        return this;
    }

    public KwaiPlayerLiveBuilder setFFmpegConnectionTimeout(int seconds) {
        return this;
    }

    public KwaiPlayerLiveBuilder setEnableFFmpegConnectionTimeout(boolean enable) {
        return this;
    }

    public KwaiPlayerLiveBuilder setMediaCodecAvcHeightLimit(int limit) {
        return this;
    }

    public KwaiPlayerLiveBuilder setMediaCodecAvcWidthLimit(int limit) {
        return this;
    }

    public KwaiPlayerLiveBuilder setMediaCodecHevcHeightLimit(int limit) {
        return this;
    }

    public KwaiPlayerLiveBuilder setMediaCodecHevcWidthLimit(int limit) {
        return this;
    }

    public KwaiPlayerLiveBuilder setUseHardwareDcoderFlag(int flag) {
        hardwareDecoderFlag = flag;
        return this;
    }

    public KwaiPlayerLiveBuilder setMediaCodecMaxNum(int max) {
        mediaCodecMaxNum = max;
        return this;
    }

    public KwaiPlayerLiveBuilder setUseMediaCodecDummySurface(boolean use) {
        return this;
    }

    public KwaiPlayerLiveBuilder setHevcDcoderName(String name) {
        return this;
    }

    public KwaiPlayerLiveBuilder setEnableModifyBlock(boolean enable) {
        return this;
    }

    public KwaiPlayerLiveBuilder enableAvSyncOpt(boolean enable) {
        return this;
    }

    public KwaiPlayerLiveBuilder setUseAlignedPts(boolean use) {
        return this;
    }

    public KwaiPlayerLiveBuilder setKsecurityFunPtr(long address) {
        return this;
    }

    public KwaiPlayerLiveBuilder setStartPlayBlockBufferMs(int thresholdMs, int maxMs) {
        return this;
    }

    public KwaiPlayerLiveBuilder setConfigJson(String json) {
        configJson = json;
        return this;
    }

    public KwaiPlayerLiveBuilder setIsLiveManifest(boolean manifest) {
        liveManifest = manifest;
        return this;
    }

    public KwaiPlayerLiveBuilder setKwaiPlayerConfig(j.e0.z.b config) {
        playerConfig = config;
        return this;
    }

    public KwaiPlayerLiveBuilder setAdaptiveNetType(int netType) {
        return this;
    }

    public KwaiPlayerLiveBuilder setStartOnPrepared(boolean start) {
        startOnPrepared = start;
        return this;
    }

    public KwaiPlayerLiveBuilder setIsVR(boolean isVr) {
        vr = isVr;
        return this;
    }

    public KwaiPlayerLiveBuilder setStereoType(int type) {
        return this;
    }

    public KwaiPlayerLiveBuilder setInteractiveMode(int mode) {
        return this;
    }

    public KwaiPlayerLiveBuilder setEnableAudioConvert(boolean enable) {
        return this;
    }

    /** A live clock player: it plays until stopped, started on prepare unless told otherwise. */
    @Override
    public IKwaiMediaPlayer build() {
        ClockMediaPlayer player = (ClockMediaPlayer) super.build();
        player.live = true;
        player.startOnPrepared = startOnPrepared;
        return player;
    }
}
