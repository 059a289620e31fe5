package app.util;

import kuaishan.template.ServerProcessResponse;
import io.reactivex.functions.Function;

/**
 * A failed progress query counts as "still running", so the next query is made.
 */
public final class ProgressErrorFunction implements Function<Throwable, ServerProcessResponse> {
    public static final ProgressErrorFunction INSTANCE = new ProgressErrorFunction();

    @Override
    public ServerProcessResponse apply(Throwable throwable) {
        ServerProcessResponse response = new ServerProcessResponse();
        response.mStatus = 1;
        return response;
    }
}
