/*
 * Writes a stream's error to the Android log as a warning, with its stack trace.
 */
package app.signal.rx;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs a stream's error. */
public class LogErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Log.w("LogErrorConsumer", throwable);
    }
}
