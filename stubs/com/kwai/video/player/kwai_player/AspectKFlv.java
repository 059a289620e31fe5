/* Stand-in for the video player SDK's adaptive live (kflv) aspect (the SDK can't be had here). */
package com.kwai.video.player.kwai_player;

public class AspectKFlv {
    public Object liveAdaptiveConfig;

    public void setLiveAdaptiveConfig(Object config) {
        this.liveAdaptiveConfig = config;
    }
}
