package app.message.profile.ui;

import android.view.View;

/** The follow bar's tap: follows the session's user. */
public class FollowClickListener implements View.OnClickListener {
    private final FollowBarPresenter presenter;

    public FollowClickListener(FollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick(view);
    }
}
