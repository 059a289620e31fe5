/*
 * Runs a blocking locate through ProcessorConfig and settles a Single with the result: success
 * with the config, or an error when the locate returned null.
 */
package app.home.local;

import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;
import io.reactivex.SingleEmitter;

/** Locates the device and hands the place to the waiting stream. */
public class SubscribeRunnable implements Runnable {
    public final CityLocatePresenter presenter;
    public final SingleEmitter emitter;

    public SubscribeRunnable(CityLocatePresenter presenter, SingleEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        PlayerConfig config = ProcessorConfig.getInstance().locate();
        if (config != null) {
            emitter.onSuccess(config);
        } else {
            // tryOnError skips delivery when the Single was already disposed, so no undeliverable
            // error is raised.
            emitter.tryOnError(new IllegalStateException("no location"));
        }
    }
}
