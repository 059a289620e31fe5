/*
 * Registers itself with the manager when constructed, then mirrors in previewing whether the
 * album's preview is showing.
 */
package app.album.slideup;

import app.gallery.preview.AlbumPreviewFragment;

/**
 * Hears the album's preview open and close.
 */
public class AlbumPreviewListener implements AlbumPreviewFragment.PreviewListener {
    public final AlbumFragmentManager manager;
    public boolean previewing;

    public AlbumPreviewListener(AlbumFragmentManager manager) {
        this.manager = manager;
        // Because the manager's field is assigned here, building a second listener replaces the
        // first in the manager.
        manager.previewListener = this;
    }

    @Override
    public void onPreview(String path, boolean shown) {
        previewing = shown;
    }
}
