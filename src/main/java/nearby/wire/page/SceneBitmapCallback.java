/*
 * Turns an image loader callback into emitter calls: a loaded bitmap is emitted and the stream
 * completes, while a failure ends the stream with that error.
 */
package nearby.wire.page;

import android.graphics.Bitmap;

import app.base.media.ImageLoader;
import app.social.nearby.wire.model.Scene;
import io.reactivex.ObservableEmitter;

/** Hands a scene's loaded background on (or its failure). */
public class SceneBitmapCallback implements ImageLoader.Callback {
    public final NearbyWirePresenter presenter;
    public final boolean cached;
    public final ObservableEmitter emitter;
    public final Scene scene;

    public SceneBitmapCallback(NearbyWirePresenter presenter, boolean cached, ObservableEmitter emitter, Scene scene) {
        this.presenter = presenter;
        this.cached = cached;
        this.emitter = emitter;
        this.scene = scene;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    @Override
    public void onFailed(Throwable error) {
        // tryOnError does not route the error to RxJava's global error handler when the subscriber
        // has already disposed.
        emitter.tryOnError(error);
    }
}
