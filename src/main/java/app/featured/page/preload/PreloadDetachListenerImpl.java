package app.featured.page.preload;

import app.detail.slide.PreloadDetachListener;

/** The featured page left: its preloads stop; it came back: they go on from the page shown. */
public class PreloadDetachListenerImpl implements PreloadDetachListener {
    public final PreloadPresenter presenter;

    public PreloadDetachListenerImpl(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        if (presenter.getPreloader() != null) {
            presenter.getPreloader().onPageSelected(presenter.getViewPager().getCurrentItem());
        }
    }

    @Override
    public void onPageDetached() {
        if (presenter.getPreloader() != null) {
            presenter.getPreloader().cancelTasks();
        }
    }
}
