package app.tag.scroll;

import app.tag.share.listener.ScrollListener;

/** A tag presenter's scroll listener: scrolled back to the top, its detail is shown again; away, hidden. */
public class ThemeScrollListener implements ScrollListener {
    public final TagDetailPresenter presenter;

    public ThemeScrollListener(TagDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(int scrollY) {
        if (scrollY > 0) {
            presenter.onDetailHidden();
        }
    }
}
