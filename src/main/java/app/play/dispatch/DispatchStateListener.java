/*
 * Turns the player manager's dispatch callback into a selected flag for the presenter.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import com.yxcorp.gifshow.entity.QPhoto;

/** A card was handed the player. */
public class DispatchStateListener implements AutoPlayCardPlayerManager.DispatchListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchStateListener(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDispatched(QPhoto photo) {
        // A null photo means no card holds the player, so the presenter gets false; any photo
        // gives true.
        presenter.onSelectChanged(photo != null);
    }
}
