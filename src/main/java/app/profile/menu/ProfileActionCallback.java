package app.profile.menu;

import com.kwai.framework.model.user.User;

import app.share.builder.account.ProfileUserActions;

/** Hands the user with the alias just set back to the more menu's presenter. */
public class ProfileActionCallback implements ProfileUserActions.UserUpdateListener {
    private final ProfileMorePresenter presenter;

    public ProfileActionCallback(ProfileMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserUpdated(User user) {
        presenter.updateUser(user);
    }
}
