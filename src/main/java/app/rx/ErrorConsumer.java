package app.rx;

import android.app.Activity;
import android.content.Context;

import com.yxcorp.gifshow.log.utils.ExceptionHandler;

import io.reactivex.functions.Consumer;

/**
 * A stream's error handler: logs the error, and tells it to the user when made for a page.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private final Context context;

    public ErrorConsumer() {
        this(null);
    }

    public ErrorConsumer(Activity activity) {
        this.context = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        if (context == null) {
            ExceptionHandler.handleCaughtException(throwable);
        } else {
            ExceptionHandler.handleException(context, throwable);
        }
    }
}
