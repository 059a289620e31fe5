package sdk.im.os.thread.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The IM SDK's handler of the main thread.
 */
public final class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }
}
