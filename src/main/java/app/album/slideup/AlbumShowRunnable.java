package app.album.slideup;

import android.view.View;

/**
 * Shows the album's container once its fragment is in.
 */
public class AlbumShowRunnable implements Runnable {
    public final AlbumFragmentManager manager;

    public AlbumShowRunnable(AlbumFragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.albumContainer != null) {
            manager.albumContainer.setVisibility(View.VISIBLE);
        }
    }
}
