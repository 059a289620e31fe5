/*
 * Writes a line to the app's info log each time the album host reports the album shown or hidden.
 */
package app.album.slideup;

import app.core.utility.Logger;
import app.gallery.AlbumHostFragment;

/**
 * Hears the album shown and hidden.
 */
public class AlbumEventListener implements AlbumHostFragment.Callback {
    public final AlbumFragmentManager manager;

    public AlbumEventListener(AlbumFragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAlbumShown(boolean shown) {
        // The line is logged under the AlbumFragmentManager tag, with the shown flag as true or
        // false.
        Logger.info("AlbumFragmentManager", "album shown " + shown);
    }
}
