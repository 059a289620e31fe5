/*
 * Passes each scene id pushed by the peer to the presenter's changeScene, the same method the
 * wiring answer uses.
 */
package nearby.wire.page;

import io.reactivex.functions.Consumer;

/** The peer switched the wire's scene (its id). */
public class PushListener implements Consumer<String> {
    public final NearbyWirePresenter presenter;

    public PushListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String sceneId) throws Exception {
        presenter.changeScene(sceneId);
    }
}
