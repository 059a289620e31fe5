/*
 * An RxJava Cancellable that cancels the held export task when the stream's subscriber is
 * disposed.
 */
package app.util;

import com.kwai.video.editorsdk2.ExportTaskNoQueueing;

import io.reactivex.functions.Cancellable;

/**
 * Cancels the export when its subscriber goes away.
 */
public final class ExportTaskCanceller implements Cancellable {
    public final ExportTaskNoQueueing task;

    public ExportTaskCanceller(ExportTaskNoQueueing task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        task.cancel();
    }
}
