package app.profile.counter;

import app.log.ClientLogger;
import io.reactivex.functions.Consumer;

/** A failed load of the profile's state is only logged; the counts keep what they show. */
public final class LoadErrorHandler implements Consumer<Throwable> {
    public static final LoadErrorHandler INSTANCE = new LoadErrorHandler();

    @Override
    public void accept(Throwable error) {
        ClientLogger.logCustomEvent("profile_count_state_error", String.valueOf(error));
    }
}
