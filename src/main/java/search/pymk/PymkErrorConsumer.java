package search.pymk;

import app.log.ClientLogger;
import io.reactivex.functions.Consumer;

/** The recommended users failed to load: the panel stays as it is; the failure is logged. */
public class PymkErrorConsumer implements Consumer<Throwable> {
    public static final PymkErrorConsumer INSTANCE = new PymkErrorConsumer();

    @Override
    public void accept(Throwable error) {
        ClientLogger.log("search_pymk", error);
    }
}
