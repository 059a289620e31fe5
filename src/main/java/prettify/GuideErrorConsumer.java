/*
 * Logs a failed guide request as a warning under the controller's tag, through one shared
 * stateless instance.
 */
package prettify;

import app.core.util.Log;
import io.reactivex.functions.Consumer;

/**
 * A failed guide request is logged.
 */
public final class GuideErrorConsumer implements Consumer<Throwable> {
    public static final GuideErrorConsumer INSTANCE = new GuideErrorConsumer();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private GuideErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) {
        Log.warn("PrettifyController", "guide request failed", error);
    }
}
