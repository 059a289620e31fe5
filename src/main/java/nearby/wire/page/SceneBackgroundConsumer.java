/*
 * Hands the bitmap loaded for the scene given at construction to the presenter's cacheSceneBitmap,
 * so each bitmap stays paired with the scene it was loaded for.
 */
package nearby.wire.page;

import android.graphics.Bitmap;

import app.social.nearby.wire.model.Scene;
import io.reactivex.functions.Consumer;

/** A scene's background came: the scene shows with it. */
public class SceneBackgroundConsumer implements Consumer<Bitmap> {
    public final NearbyWirePresenter presenter;
    public final Scene scene;

    public SceneBackgroundConsumer(NearbyWirePresenter presenter, Scene scene) {
        this.presenter = presenter;
        this.scene = scene;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        presenter.cacheSceneBitmap(scene, bitmap);
    }
}
