/*
 * Passes each orientation flag, true for landscape, to the log presenter's horizontal-screen
 * update, once per emission of the stream it subscribes to.
 */
package app.detail.player.events;

import io.reactivex.functions.Consumer;

/** The screen turned: playing in landscape is logged. */
public class ConfigurationChangedConsumer implements Consumer<Boolean> {
    public final DetailPlayerLogPresenter presenter;

    public ConfigurationChangedConsumer(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean landscape) {
        presenter.updateHorizontalScreenPlay(landscape);
    }
}
