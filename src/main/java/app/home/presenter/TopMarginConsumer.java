package app.home.presenter;

import androidx.core.util.Consumer;

/** Hands each top inset of the window to the presenter's margin. */
public class TopMarginConsumer implements Consumer<Integer> {
    public final StatusBarTopMarginPresenter presenter;

    public TopMarginConsumer(StatusBarTopMarginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer inset) {
        presenter.applyTopMargin(inset);
    }
}
