package app.home.local;

import io.reactivex.functions.Consumer;

/** Re-pads the local tab's container on each multi-window change: in multi-window mode the window's inset decides. */
public class MultiWindowConsumer implements Consumer<Boolean> {
    public final LocalTabPresenter presenter;

    public MultiWindowConsumer(LocalTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean inMultiWindow) {
        presenter.updateStatusBarPadding(inMultiWindow);
    }
}
