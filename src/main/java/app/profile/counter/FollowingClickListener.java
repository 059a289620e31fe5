package app.profile.counter;

import android.view.View;

/** A tap on the profile's second count: its followers list. */
public class FollowingClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public FollowingClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowingClick(view);
    }
}
