/*
 * Copies page attach and detach callbacks into the presenter's pageVisible flag, so the presenter
 * reads the page's state from that one field.
 */
package app.detail.slideplay.preload;

import app.detail.attach.DetailAttachListener;

/**
 * Keeps whether its presenter's page is the one on screen.
 */
public class PreloadAttachListener implements DetailAttachListener {
    private final PhotoDetailPreloadPresenter presenter;

    public PreloadAttachListener(PhotoDetailPreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        presenter.pageVisible = true;
    }

    @Override
    public void onPageDetached() {
        // The flag is overwritten with no check of call order, so the last callback received wins.
        presenter.pageVisible = false;
    }
}
