package app.live.core.entry.album;

import com.yxcorp.gifshow.activity.GifshowActivity;

import live.entry.context.LiveEntryContext;

/** Picks the live entry's cover from the device's album. */
public class CoverAlbumPicker {
    /** The value that starts a pick. */
    public static final Object TRIGGER = new Object();

    public final GifshowActivity activity;
    public final LiveEntryContext entryContext;

    public CoverAlbumPicker(GifshowActivity activity, LiveEntryContext entryContext) {
        this.activity = activity;
        this.entryContext = entryContext;
    }
}
