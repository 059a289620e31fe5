/*
 * Shared Rx error consumer for a filter list load; it only logs the throwable under the
 * FilterController tag and rethrows nothing.
 */
package app.camera.filter;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a failed filter list load.
 */
public final class FilterErrorHandler {
    public static final Consumer<Throwable> CONSUMER =
            throwable -> Logger.error("FilterController", "update filter config failed " + throwable);

    private FilterErrorHandler() {
    }
}
