/*
 * Passes each Boolean it receives, unchanged, to the feeds state presenter's clearLogout.
 */
package app.corona.feeds.state;

import io.reactivex.functions.Consumer;

/** Reloads the page's list. */
public class ReloadConsumer implements Consumer<Boolean> {
    private final CoronaFeedsStatePresenter presenter;

    public ReloadConsumer(CoronaFeedsStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) throws Exception {
        presenter.clearLogout(value);
    }
}
