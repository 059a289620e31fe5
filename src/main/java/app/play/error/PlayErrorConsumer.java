package app.play.error;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** Logs an error of a play state stream. */
public class PlayErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger.error("AutoPlay", "play state", throwable);
    }
}
