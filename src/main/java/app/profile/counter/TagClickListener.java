package app.profile.counter;

import android.view.View;

/** A tap on the profile's fans (the container of its count). */
public class TagClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public TagClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onTagClick(view);
    }
}
