package app.home.local;

import androidx.core.util.Consumer;

/** Pads the local tab's container with the window's top inset. */
public class TopInsetListener implements Consumer<Integer> {
    public final LocalTabPresenter presenter;

    public TopInsetListener(LocalTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer inset) {
        presenter.setTopPadding(inset);
    }
}
