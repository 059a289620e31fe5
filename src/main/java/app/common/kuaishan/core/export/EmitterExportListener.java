/*
 * Bridges an editor SDK export's callbacks to an RxJava ObservableEmitter: a finished export emits
 * its output path and completes, an error is passed on with tryOnError, which does not throw when
 * the subscriber has already gone, and a cancellation completes with no value, so subscribers see
 * an empty stream.
 */
package app.common.kuaishan.core.export;

import com.kwai.video.editorsdk2.ExportEventListener;
import com.kwai.video.editorsdk2.ExportTaskNoQueueing;

import io.reactivex.ObservableEmitter;

/**
 * Hands an export's output file, its error or its cancellation to the emitter waiting for it.
 */
public class EmitterExportListener implements ExportEventListener {
    public final ObservableEmitter<String> emitter;

    public EmitterExportListener(ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFinished(ExportTaskNoQueueing task, String outputPath) {
        emitter.onNext(outputPath);
        emitter.onComplete();
    }

    @Override
    public void onError(ExportTaskNoQueueing task, Exception error) {
        emitter.tryOnError(error);
    }

    @Override
    public void onCancelled(ExportTaskNoQueueing task) {
        emitter.onComplete();
    }
}
