package com.yxcorp.gifshow.util.rx;

import app.gallery.AlbumHostFragment;
import app.gallery.AlbumOptions;

/**
 * The album: its page shows the device's photos and videos.
 */
public class AlbumPluginImpl implements AlbumPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public AlbumHostFragment createAlbumFragment(AlbumOptions options) {
        return AlbumHostFragment.newInstance(options);
    }
}
