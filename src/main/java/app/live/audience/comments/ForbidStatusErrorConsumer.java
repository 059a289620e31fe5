/*
 * Shared, stateless error handler. It logs each Throwable as a warning under the tag LiveComment,
 * with the class name as the message, and rethrows nothing.
 */
package app.live.audience.comments;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs a failure of the comment area's stream. */
public final class ForbidStatusErrorConsumer implements Consumer<Throwable> {
    public static final ForbidStatusErrorConsumer INSTANCE = new ForbidStatusErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.w("LiveComment", "ForbidStatusErrorConsumer", error);
    }
}
