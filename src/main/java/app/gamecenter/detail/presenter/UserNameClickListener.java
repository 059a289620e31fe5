package app.gamecenter.detail.presenter;

import android.view.View;

/**
 * A tap on a game video's author name opens the author's profile.
 */
public class UserNameClickListener implements View.OnClickListener {
    private final GamePhotoInfoPresenter presenter;

    public UserNameClickListener(GamePhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onUserClick(view);
    }
}
