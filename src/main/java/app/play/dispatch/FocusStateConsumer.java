package app.play.dispatch;

import io.reactivex.functions.Consumer;

/** A view of the page asked for the focus. */
public class FocusStateConsumer implements Consumer<Integer> {
    private final AutoPlayDispatchPresenter presenter;

    public FocusStateConsumer(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer focus) throws Exception {
        presenter.onFocusStateChanged(focus);
    }
}
