/*
 * Defers a scene's background load until subscription. The presenter's loadSceneBackground gets
 * the scene, the cached flag and that subscriber's emitter.
 */
package nearby.wire.page;

import android.graphics.Bitmap;

import app.social.nearby.wire.model.Scene;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Loads a scene's background picture. */
public class SceneLoadOnSubscribe implements ObservableOnSubscribe<Bitmap> {
    public final NearbyWirePresenter presenter;
    public final Scene scene;
    public final boolean cached;

    public SceneLoadOnSubscribe(NearbyWirePresenter presenter, Scene scene, boolean cached) {
        this.presenter = presenter;
        this.scene = scene;
        this.cached = cached;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        // This runs on each subscribe, so two subscriptions start two loads.
        presenter.loadSceneBackground(scene, cached, emitter);
    }
}
