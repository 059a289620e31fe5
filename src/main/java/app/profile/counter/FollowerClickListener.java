package app.profile.counter;

import android.view.View;

/** A tap on the profile's new fans count: its followings list. */
public class FollowerClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public FollowerClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowerClick(view);
    }
}
