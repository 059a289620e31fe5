/*
 * Bridges the end of one encode task into an RxJava emitter. It sits on the manager's listener
 * list and ignores callbacks for any other task id. For its own task it removes itself from that
 * list before emitting. A finish emits the task's info and then completes, and a cancel ends the
 * stream with an error that names the reason.
 */
package app.core.gifshow.post.helper;

import app.core.gifshow.encode.EncodeInfo;
import app.core.gifshow.encode.EncodeManagerImpl;

import io.reactivex.ObservableEmitter;

/** Hands the end of one encode task to the one waiting for it, and stops listening. */
public class EncodeListener implements EncodeManagerImpl.Listener {
    public final ObservableEmitter emitter;
    public final EncodeManagerImpl manager;
    public final int taskId;

    public EncodeListener(ObservableEmitter emitter, EncodeManagerImpl manager, int taskId) {
        this.emitter = emitter;
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void onFinished(int taskId, EncodeInfo info) {
        if (taskId == this.taskId) {
            // Removing itself first means later callbacks for the same id no longer reach this
            // listener.
            manager.listeners.remove(this);
            emitter.onNext(info);
            emitter.onComplete();
        }
    }

    @Override
    public void onCancelled(int taskId, int reason) {
        if (taskId == this.taskId) {
            manager.listeners.remove(this);
            emitter.onError(new IllegalStateException("encode cancelled: " + reason));
        }
    }
}
