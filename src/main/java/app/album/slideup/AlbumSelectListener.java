/*
 * Replaces the shared selection cache's contents with each list of media picked in the album, so
 * the cache holds only the latest pick.
 */
package app.album.slideup;

import com.yxcorp.gifshow.aicut.AICutPlugin;

import java.util.List;

import app.albumsdk.AlbumFragmentHolder;
import app.selection.MediaSelectionCache;

/**
 * Keeps the media picked in the album for the pages after the camera.
 */
public class AlbumSelectListener implements AlbumFragmentHolder.AlbumListener {
    public final AlbumFragmentManager manager;
    public final AICutPlugin aiCutPlugin;

    public AlbumSelectListener(AlbumFragmentManager manager, AICutPlugin aiCutPlugin) {
        this.manager = manager;
        this.aiCutPlugin = aiCutPlugin;
    }

    @Override
    public void onSelected(List<String> paths) {
        // Clearing first makes each call replace the cache rather than append to it; an empty list
        // leaves the cache empty.
        MediaSelectionCache.Holder.INSTANCE.selectedItems.clear();
        MediaSelectionCache.Holder.INSTANCE.selectedItems.addAll(paths);
    }
}
