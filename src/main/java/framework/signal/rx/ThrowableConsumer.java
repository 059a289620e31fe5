package framework.signal.rx;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a request's error that the page leaves as it is.
 */
public class ThrowableConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger.info("ThrowableConsumer", String.valueOf(throwable));
    }
}
