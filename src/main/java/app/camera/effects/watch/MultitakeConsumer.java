package app.camera.effects.watch;

import io.reactivex.functions.Consumer;

import app.camera.effects.shoot.multitake.MultitakeEvent;

/**
 * Tells the watch when taking several pictures in a row is turned on or off.
 */
public class MultitakeConsumer implements Consumer<MultitakeEvent> {
    public final HarmonyWatchPresenter presenter;

    public MultitakeConsumer(HarmonyWatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MultitakeEvent event) throws Exception {
        presenter.onMultitakeChanged(event);
    }
}
