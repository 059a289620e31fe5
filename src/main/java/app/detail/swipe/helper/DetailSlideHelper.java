package app.detail.swipe.helper;

import app.post.slide.SlideLockController;

/** A photo detail activity's slide gestures, as a panel over the photo locks them. */
public class DetailSlideHelper {
    public final SlideLockController lockController;

    public DetailSlideHelper(SlideLockController lockController) {
        this.lockController = lockController;
    }
}
