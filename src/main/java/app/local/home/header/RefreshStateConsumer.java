/*
 * Hands each Boolean the Rx stream emits straight to the presenter's onLoginStateChanged, so the
 * presenter reacts every time a value arrives.
 */
package app.local.home.header;

import io.reactivex.functions.Consumer;

/** Applies the local page's due refresh flags. */
public class RefreshStateConsumer implements Consumer<Boolean> {
    public final LocalRefreshPresenter presenter;

    public RefreshStateConsumer(LocalRefreshPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean updated) throws Exception {
        presenter.onLoginStateChanged(updated);
    }
}
