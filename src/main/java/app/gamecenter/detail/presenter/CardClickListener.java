package app.gamecenter.detail.presenter;

import android.view.View;

/**
 * A tap on a game video's game card opens the game's dialog.
 */
public class CardClickListener implements View.OnClickListener {
    private final GamePhotoInfoPresenter presenter;

    public CardClickListener(GamePhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onGameCardClick(view);
    }
}
