package app.rx.error;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** Logs a stream's error and nothing more. */
public class ErrorLogConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger.log("ErrorLogConsumer", "error", throwable);
    }
}
