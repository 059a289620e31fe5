package com.yxcorp.gifshow.plugin.impl.music;

import com.yxcorp.gifshow.music.utils.CloudMusicHelper;

import app.availability.AvailabilityChecker;

/**
 * Music: playing songs from the song lists.
 */
public interface MusicPlugin extends AvailabilityChecker {
    /** A new player for one song list. */
    CloudMusicHelper getCloudMusicHelper();
}
