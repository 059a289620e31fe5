package app.infra.foundation.concurrent.handler.base;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background thread with its own looper: work submitted runs there, one task after another.
 */
public class HandlerWorker {
    public final HandlerThread thread;
    public final Handler handler;

    public HandlerWorker(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void submit(Runnable task) {
        handler.post(task);
    }
}
