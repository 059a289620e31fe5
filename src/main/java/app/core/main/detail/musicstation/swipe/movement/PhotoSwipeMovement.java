package app.core.main.detail.musicstation.swipe.movement;

import app.post.slide.SlideLockController;
import j.a.a.listeners.BackPressListener;

/**
 * The swipe from a photo of the music station's feed to its sidebar: locked while the page may not
 * open it; while it is open, a back press closes it (its interceptor, p).
 */
public class PhotoSwipeMovement extends SlideLockController {
    public boolean opened;
    /** Takes away what the open sidebar shows over the page as it closes. */
    public Runnable closer;
    public final BackPressListener p = () -> {
        if (!opened) {
            return false;
        }
        opened = false;
        if (closer != null) {
            closer.run();
        }
        return true;
    };

    /** Opens (or closes) the sidebar, unless the swipe is locked. */
    public boolean setOpened(boolean open) {
        if (open && isLocked()) {
            return false;
        }
        opened = open;
        return true;
    }
}
