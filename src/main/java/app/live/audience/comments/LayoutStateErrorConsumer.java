/*
 * Logs any Throwable from the comment area's stream as a warning under the tag LiveComment,
 * through one shared instance held in INSTANCE.
 */
package app.live.audience.comments;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs a failure of the comment area's stream. */
public final class LayoutStateErrorConsumer implements Consumer<Throwable> {
    public static final LayoutStateErrorConsumer INSTANCE = new LayoutStateErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.w("LiveComment", "LayoutStateErrorConsumer", error);
    }
}
