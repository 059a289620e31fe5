package app.service.config;

import android.os.Handler;

import androidx.annotation.Nullable;

import app.player.config.PlayerConfig;

/**
 * One location request: process asks the device for its position on the handler's thread and
 * hands the place (null when there is none) to the callback and to the given listener; cancel
 * drops what has not run yet.
 */
public class Processor implements app.core.base.task.queue.RequestProcessor, app.location.request.LocationRequester {
    /** Told where the device is; null when it could not be located. */
    public interface Listener {
        void onLocated(@Nullable PlayerConfig config);
    }

    public final Handler handler;
    @Nullable
    public final Listener callback;
    public volatile boolean cancelled;

    public Processor(Handler handler, @Nullable Listener callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void process(@Nullable Listener listener) {
        cancelled = false;
        handler.post(() -> {
            if (cancelled) {
                return;
            }
            PlayerConfig config = ProcessorConfig.getInstance().locate();
            if (callback != null) {
                callback.onLocated(config);
            }
            if (listener != null) {
                listener.onLocated(config);
            }
        });
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void submit(Runnable task) {
        handler.post(() -> {
            if (!cancelled) {
                task.run();
            }
        });
    }

    @Override
    public void request(Listener listener) {
        process(listener);
    }
}
