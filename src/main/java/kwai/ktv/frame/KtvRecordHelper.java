package kwai.ktv.frame;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the song's progress, which may come on any thread, to a listener on the main thread.
 */
public final class KtvRecordHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KtvRecordHelper() {
    }

    public static void onProgress(KtvModeListener listener, int progress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onModeChanged(progress);
        } else {
            MAIN.post(() -> listener.onModeChanged(progress));
        }
    }

    public static void notifyProgress(KtvModeListener listener, int progress) {
        onProgress(listener, progress);
    }
}
