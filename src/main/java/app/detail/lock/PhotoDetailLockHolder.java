package app.detail.lock;

import app.post.slide.SlideLockController;

/**
 * The slide lock of a photo detail activity: a panel over the photo locks its sliding and unlocks
 * it when it closes.
 */
public class PhotoDetailLockHolder {
    public final SlideLockController controller = new SlideLockController();
}
