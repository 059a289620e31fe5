/*
 * Connects ImageSaver's completion callback to the Rx emitter that is waiting for the save result.
 */
package app.story.detail;

import app.base.media.ImageSaver;
import io.reactivex.ObservableEmitter;

/** Emits whether the picture was saved. */
public class SaveImageCallback implements ImageSaver.Callback {
    private final ObservableEmitter emitter;

    public SaveImageCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(boolean success) {
        // The result is handed to the presenter's static emitResult, which forwards it to
        // InlineHelper.emit.
        StoryDetailPresenter.emitResult(emitter, success);
    }
}
