/*
 * Sets the manager's preloaded flag once the album's media have been read; the list of loaded
 * paths is not kept.
 */
package app.album.slideup;

import java.util.List;

import common.media.MediaLoadListener;

/**
 * Notes that the album's media have been read.
 */
public class AlbumLoadListener implements MediaLoadListener {
    public final AlbumFragmentManager manager;

    public AlbumLoadListener(AlbumFragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMediaLoaded(List<String> paths) {
        manager.preloaded = true;
    }
}
