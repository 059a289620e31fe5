/*
 * Stand-in for the video player SDK's player builder (the SDK can't be had here): it builds the
 * clock player, ClockMediaPlayer.
 */
package com.kwai.video.player.kwai_player;

import android.content.Context;

import com.kwai.video.player.IKwaiMediaPlayer;

public abstract class KwaiPlayerBaseBuilder<T extends KwaiPlayerBaseBuilder<T>> {
    public final Context context;
    public boolean useNativeCache;
    public String cacheKey;

    public KwaiPlayerBaseBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setUseNatvieCache(boolean useNativeCache) {
        this.useNativeCache = useNativeCache;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (T) this;
    }

    public IKwaiMediaPlayer build() {
        return new ClockMediaPlayer(cacheKey);
    }
}
