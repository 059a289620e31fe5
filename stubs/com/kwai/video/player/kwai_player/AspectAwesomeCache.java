/*
 * Stand-in for the video player SDK's cache settings of one player (the SDK can't be had here):
 * it keeps the modes and the cache key the app sets; nothing is cached.
 */
package com.kwai.video.player.kwai_player;

public class AspectAwesomeCache {
    public int cacheMode;
    public int cacheUpstreamType;
    public String cacheKey;

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCacheUpstreamType(int cacheUpstreamType) {
        this.cacheUpstreamType = cacheUpstreamType;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
