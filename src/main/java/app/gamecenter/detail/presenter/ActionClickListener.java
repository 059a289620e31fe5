package app.gamecenter.detail.presenter;

import android.view.View;

/**
 * A tap on a game video's details button opens the game's details.
 */
public class ActionClickListener implements View.OnClickListener {
    private final GamePhotoInfoPresenter presenter;

    public ActionClickListener(GamePhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onGameDetailsClick(view);
    }
}
