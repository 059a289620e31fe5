/*
 * Passes each selected or unselected signal of the local page, unchanged, to
 * DoubleClickGuidePresenter.onPageStateChanged.
 */
package app.home.local;

import io.reactivex.functions.Consumer;

/** The local page's selection reaches its double-tap guide. */
public class PageStateConsumer implements Consumer<Boolean> {
    public final DoubleClickGuidePresenter presenter;

    public PageStateConsumer(DoubleClickGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean selected) throws Exception {
        presenter.onPageStateChanged(selected);
    }
}
