/*
 * Stateless error handler for the recommendation request that only logs the failure. It changes no
 * recommendation or presenter state.
 */
package app.camera.discern;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the recommendations.
 */
public class RecommendErrorConsumer implements Consumer<Throwable> {
    public static final RecommendErrorConsumer INSTANCE = new RecommendErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Logger.error("IntelligentIdentifyBtn", "recommendations failed", throwable);
    }
}
