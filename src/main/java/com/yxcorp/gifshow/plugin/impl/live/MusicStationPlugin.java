package com.yxcorp.gifshow.plugin.impl.live;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.List;

import app.availability.AvailabilityChecker;

/**
 * The music station (a live-like list of music videos).
 */
public interface MusicStationPlugin extends AvailabilityChecker {
    boolean isMusicStationScheme(Intent intent);

    int getMusicTagV2PageType();

    void openOldMusicStation(GifshowActivity activity, int pageType, boolean fromLive, List<String> photoIds,
            boolean fromSlide);

    void startSongAround(GifshowActivity activity, String feedId, boolean fromAggregate);

    /** Opens a play list of the station as a sheet from a music tag's page, at one of its photos. */
    void openMusicSheetActivityForMusicTag(GifshowActivity activity, String photoId, String playListId, int pageType,
            Object extra);
}
