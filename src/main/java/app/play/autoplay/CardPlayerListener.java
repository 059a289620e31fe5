package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** A card that starts while the page may not play is paused again. */
public class CardPlayerListener implements AutoPlayCardPlayerManager.PlayerListener {
    private final AutoPlayCardPresenter presenter;

    public CardPlayerListener(AutoPlayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (playing && presenter.shouldInterceptPlay(1)) {
            presenter.autoPlayManagerWrapper.apply(manager -> manager.pause(3));
        }
    }
}
