/*
 * Forwards each orientation flag from the page's stream to the quality presenter's
 * onLandscapeChanged, so its controls can react when the screen turns.
 */
package app.detail.player.quality;

import io.reactivex.functions.Consumer;

/** The screen turned: the controls follow. */
public class LandscapeConsumer implements Consumer<Boolean> {
    private final DetailQualityPresenter presenter;

    public LandscapeConsumer(DetailQualityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean landscape) throws Exception {
        presenter.onLandscapeChanged(landscape);
    }
}
