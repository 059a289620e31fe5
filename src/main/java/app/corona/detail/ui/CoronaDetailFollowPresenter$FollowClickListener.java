package app.corona.detail.ui;

import android.view.View;

/** A tap on the follow button follows the author. */
public class CoronaDetailFollowPresenter$FollowClickListener implements View.OnClickListener {
    private final CoronaDetailFollowPresenter presenter;

    public CoronaDetailFollowPresenter$FollowClickListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick();
    }
}
