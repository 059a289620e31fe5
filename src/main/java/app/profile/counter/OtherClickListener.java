package app.profile.counter;

import android.view.View;

/** A tap on the profile's name: the followers list. */
public class OtherClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public OtherClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onOtherClick(view);
    }
}
