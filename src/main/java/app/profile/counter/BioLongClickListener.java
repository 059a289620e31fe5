package app.profile.counter;

import android.view.View;

/** A long press on the avatar: the copy-ID sheet. */
public class BioLongClickListener implements View.OnLongClickListener {
    private final ProfileUserInfoPresenter presenter;

    public BioLongClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.onBioLongClick(view);
    }
}
