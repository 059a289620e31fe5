/*
 * Applies the wiring answer to the presenter, where the scene list and the current scene id are
 * each optional.
 */
package nearby.wire.page;

import app.social.nearby.wire.model.SceneResponse;
import io.reactivex.functions.Consumer;

/** The wire's answer: the scenes it offers, and the one it shows now. */
public class WiringResultListener implements Consumer<SceneResponse> {
    public final NearbyWirePresenter presenter;

    public WiringResultListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SceneResponse response) throws Exception {
        // A null list keeps the scenes already held instead of clearing them; a non-null list
        // replaces them and then a non-null id goes through changeScene.
        if (response.mScenes != null) {
            presenter.sceneData.pagedList.replaceAll(response.mScenes);
        }
        if (response.mSceneId != null) {
            presenter.changeScene(response.mSceneId);
        }
    }
}
