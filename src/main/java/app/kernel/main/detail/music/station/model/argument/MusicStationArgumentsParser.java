package app.kernel.main.detail.music.station.model.argument;

import android.content.Intent;

/** Reads what a music sheet's screen was opened with: the sheet (play list) and the photo to start at. */
public class MusicStationArgumentsParser {
    public static final String KEY_PLAY_LIST_ID = "playListId";
    public static final String KEY_PHOTO_ID = "photoId";

    public final String playListId;
    public final String photoId;

    public MusicStationArgumentsParser(Intent intent) {
        playListId = intent.getStringExtra(KEY_PLAY_LIST_ID);
        photoId = intent.getStringExtra(KEY_PHOTO_ID);
    }
}
