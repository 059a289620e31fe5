/*
 * Shared error consumer for the entrance's placeholder load; each failure is logged through
 * KuaiShanEnterController.logError.
 */
package app.kuaishan.enter;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the entrance's picture.
 */
public class ErrorLogConsumer implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable error) throws Exception {
        KuaiShanEnterController.logError(error);
    }
}
