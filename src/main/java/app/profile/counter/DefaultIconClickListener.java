package app.profile.counter;

import android.view.View;

/** A tap on the default name's icon: edit the nickname. */
public class DefaultIconClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public DefaultIconClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onNicknameClick(view);
    }
}
