package app.profile.counter;

import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;

import app.widget.ClickDebouncer;

/** The profile's avatar, bio or name tapped: the sheet to copy the user's ID, and to edit one's own profile. */
public class UserClickAction implements ClickDebouncer.Action {
    private final ProfileUserInfoPresenter presenter;

    public UserClickAction(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.showMoreDialog(true, presenter.user.getId() != null && presenter.user.getId().equals(QCurrentUser.ME.getId()));
    }
}
