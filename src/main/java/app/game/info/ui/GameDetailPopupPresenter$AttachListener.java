package app.game.info.ui;

import j.a.a.v3.g0.attach.GameAttachListener;

/**
 * The game page's attach callbacks for its detail popup: the page is resumed while attached, and
 * the popup may then show the game's brief detail.
 */
public class GameDetailPopupPresenter$AttachListener implements GameAttachListener {
    private final GameDetailPopupPresenter presenter;

    public GameDetailPopupPresenter$AttachListener(GameDetailPopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttached() {
        presenter.pageResumed = true;
        presenter.showDetail(false);
    }

    @Override
    public void onDetached() {
        presenter.pageResumed = false;
    }
}
