/*
 * Progress may be reported from any thread; mode changes are delivered on the main thread.
 */
package kwai.ktv.frame;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

public interface KtvModeListener {

    @AnyThread
    void onProgress(int progress);

    @MainThread
    void onModeChanged(int mode);
}
