package app.profile.counter;

import android.view.View;

import app.widget.ClickDebouncer;

/** The profile's counts tapped: the followings count opens the users followed, the fans count the followers. */
public class ProfileClickAction implements ClickDebouncer.Action {
    private final ProfileUserInfoPresenter presenter;

    public ProfileClickAction(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131299197) {
            presenter.onFollowerClick(view);
        } else {
            presenter.onFollowingClick(view);
        }
    }
}
