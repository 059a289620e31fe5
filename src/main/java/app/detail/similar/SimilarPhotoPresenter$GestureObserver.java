package app.detail.similar;

import app.post.listener.PageEventListener;

/** The strip's place among the listeners of the screen's swipe gestures. */
public class SimilarPhotoPresenter$GestureObserver extends PageEventListener {
    public final SimilarPhotoPresenter presenter;

    public SimilarPhotoPresenter$GestureObserver(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }
}
