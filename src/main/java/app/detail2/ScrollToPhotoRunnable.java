package app.detail2;

import app.page.tab.RecyclerFragment;

/** Scrolls the presenter's page list to the item at the index (after the list's headers). */
public class ScrollToPhotoRunnable implements Runnable {
    public final ItemScrollPresenter presenter;
    public final int index;

    public ScrollToPhotoRunnable(ItemScrollPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        if (presenter.fragment instanceof RecyclerFragment) {
            RecyclerFragment<?> page = (RecyclerFragment<?>) presenter.fragment;
            page.recyclerView.scrollToPosition(index + page.headerAdapter.getHeaderCount());
        }
    }
}
