/*
 * Watches the card player's playing flag. When playback stops, it asks the presenter's dispatch
 * helper to scan the visible cards again for one that may play.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** A card stopped playing: the next card is looked for. */
public class DispatchPlayerListener implements AutoPlayCardPlayerManager.PlayerListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchPlayerListener(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Starting to play needs no new search, so only false acts.
        if (!playing) {
            presenter.dispatchHelper.notifyState("playerStopped", 0);
        }
    }
}
