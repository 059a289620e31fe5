/*
 * Defers handing a photo block event to the presenter's onPhotoReduceAction until run is called,
 * so the caller can post the action to a thread or queue.
 */
package app.live.reduce;

import app.photo.event.PhotoBlockEvent;

/**
 * A blocked feed leaves the slide pager.
 */
public class PhotoReduceRunnable implements Runnable {
    private final LivePhotoReducePresenter presenter;
    private final PhotoBlockEvent event;

    public PhotoReduceRunnable(LivePhotoReducePresenter presenter, PhotoBlockEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void run() {
        presenter.onPhotoReduceAction(event);
    }
}
