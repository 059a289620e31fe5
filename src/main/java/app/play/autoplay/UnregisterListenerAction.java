/*
 * The reverse of the registering action. When the wrapper applies it, the presenter receives the
 * card player manager and takes its listener off that manager.
 */
package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Removes the presenter's player listener from the card player. */
public class UnregisterListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayCardPresenter presenter;

    public UnregisterListenerAction(AutoPlayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.unregisterListener(manager);
    }
}
