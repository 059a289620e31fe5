/*
 * Passes each video-mode change, a raw-typed Pair, straight to the presenter's updateToggle and
 * does no work of its own.
 */
package nearby.wire.page;

import android.util.Pair;

import io.reactivex.functions.Consumer;

/** The video mode changed: the toggle shows it. */
public class VideoModeListener implements Consumer<Pair> {
    public final NearbyWirePresenter presenter;

    public VideoModeListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Pair pair) throws Exception {
        presenter.updateToggle(pair);
    }
}
