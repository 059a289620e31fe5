/*
 * Nothing is saved until the observable is subscribed.
 */
package app.story.detail;

import com.facebook.imagepipeline.request.ImageRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Saves the picture to the path when subscribed. */
public class SaveImageOnSubscribe implements ObservableOnSubscribe {
    private final ImageRequest request;
    private final String path;

    public SaveImageOnSubscribe(ImageRequest request, String path) {
        this.request = request;
        this.path = path;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // Each subscription starts a new save of the same request to the same path. The result
        // arrives later through a SaveImageCallback wrapping this emitter.
        StoryDetailPresenter.saveImage(request, path, emitter);
    }
}
