package app.corona.detail.ui;

import android.view.View;

/** A tap on the followed mark opens the author. */
public class CoronaDetailFollowPresenter$FollowedClickListener implements View.OnClickListener {
    private final CoronaDetailFollowPresenter presenter;

    public CoronaDetailFollowPresenter$FollowedClickListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.openAuthorProfile();
    }
}
