/*
 * The reverse of the dispatch registering action. When the wrapper applies it, the presenter
 * receives the card player manager and removes its dispatch listener from that manager.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import app.play.autoplay.AutoPlayManagerWrapper;

/** Removes the presenter's dispatch listener from the card player. */
public class UnregisterDispatchListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayDispatchPresenter presenter;

    public UnregisterDispatchListenerAction(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.unregisterDispatchListener(manager);
    }
}
