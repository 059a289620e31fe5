/*
 * A single stateless error handler for Rx streams: each error is written to the log under the
 * "HomeItemPresenter" tag and not rethrown.
 */
package app.home.presenter;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a home feed page presenter's stream error.
 */
public final class HomeItemErrorConsumer implements Consumer<Throwable> {
    public static final HomeItemErrorConsumer INSTANCE = new HomeItemErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Logger.log("HomeItemPresenter", "error " + error);
    }
}
