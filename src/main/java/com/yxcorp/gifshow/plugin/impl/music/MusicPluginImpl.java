package com.yxcorp.gifshow.plugin.impl.music;

import com.yxcorp.gifshow.music.utils.CloudMusicHelper;

/**
 * Music: each song list gets its own player.
 */
public class MusicPluginImpl implements MusicPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public CloudMusicHelper getCloudMusicHelper() {
        return new CloudMusicHelper();
    }
}
