package app.detail.presenter.back;

import app.post.slide.SlideLockController;

/** What a photo detail activity's back and slide gestures go through: the lock a panel over the photo sets. */
public class DetailBackDelegate {
    public final SlideLockController backHandler;

    public DetailBackDelegate(SlideLockController backHandler) {
        this.backHandler = backHandler;
    }
}
