/*
 * Opens music station pages. Page types are passed to PhotoDetailUtils as text, and a play list
 * opens MusicSheetActivity with its ids. Station links are recognised by their host alone.
 */
package com.yxcorp.gifshow.plugin.impl.live;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.Collections;
import java.util.List;

import app.v2.musicstation.PhotoDetailUtils;

/**
 * The music station plugin: the station opens through its link (kwai://musicstation), which the
 * photo detail screen shows as a slide page over the station's songs (PhotoDetailUtils).
 */
public class MusicStationPluginImpl implements MusicStationPlugin {
    /** The station's list of songs for a music tag's page. */
    public static final int MUSIC_TAG_V2_PAGE_TYPE = 100;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isMusicStationScheme(Intent intent) {
        return intent != null && intent.getData() != null && "musicstation".equals(intent.getData().getHost());
    }

    @Override
    public int getMusicTagV2PageType() {
        return MUSIC_TAG_V2_PAGE_TYPE;
    }

    @Override
    public void openOldMusicStation(GifshowActivity activity, int pageType, boolean fromLive, List<String> photoIds,
            boolean fromSlide) {
        // The page type is passed as its decimal text, so 100 becomes "100".
        PhotoDetailUtils.openMusicStationByUri(activity, String.valueOf(pageType), fromLive, photoIds, fromSlide);
    }

    @Override
    public void openMusicSheetActivityForMusicTag(GifshowActivity activity, String photoId, String playListId, int pageType,
            Object extra) {
        // The play list id and photo id are put under MusicStationArgumentsParser's keys.
        activity.startActivity(new Intent(activity, com.yxcorp.gifshow.detail.musicstation.slideplay.MusicSheetActivity.class)
                .putExtra(app.kernel.main.detail.music.station.model.argument.MusicStationArgumentsParser.KEY_PLAY_LIST_ID, playListId)
                .putExtra(app.kernel.main.detail.music.station.model.argument.MusicStationArgumentsParser.KEY_PHOTO_ID, photoId));
    }

    @Override
    public void startSongAround(GifshowActivity activity, String feedId, boolean fromAggregate) {
        // Song-around always opens the music tag page type, "100", with the single feed id as its
        // list and fromSlide false.
        PhotoDetailUtils.openMusicStationByUri(activity, String.valueOf(MUSIC_TAG_V2_PAGE_TYPE), fromAggregate,
                Collections.singletonList(feedId), false);
    }
}
