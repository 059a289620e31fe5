package app.base.main.camera.inflate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.utility.ThreadUtils;

/**
 * Inflates a layout for the record page off its current step and hands it to the callback on the
 * main thread; the view is kept once inflated.
 */
public class AsyncLayoutInflateTask implements Runnable {
    public interface Callback {
        void onInflated(View view);
    }

    public final Activity activity;
    public final int layoutId;
    public final Callback callback;
    public View inflatedView;

    public AsyncLayoutInflateTask(Activity activity, int layoutId, Callback callback) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ThreadUtils.mainHandler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            inflatedView = LayoutInflater.from(activity).inflate(layoutId, null, false);
            callback.onInflated(inflatedView);
        });
    }
}
