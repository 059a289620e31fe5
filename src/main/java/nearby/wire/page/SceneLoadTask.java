package nearby.wire.page;

import app.social.nearby.wire.model.Scene;
import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;

/** Starts the load of a scene's background (cached: it is in the disk cache already). */
public class SceneLoadTask implements Function<Void, Disposable> {
    public final NearbyWirePresenter presenter;
    public final Scene scene;
    public final boolean cached;

    public SceneLoadTask(NearbyWirePresenter presenter, Scene scene, boolean cached) {
        this.presenter = presenter;
        this.scene = scene;
        this.cached = cached;
    }

    @Override
    public Disposable apply(Void ignored) {
        return presenter.loadSceneWithDelay(scene, cached, ignored);
    }
}
