package app.profile.menu;

import android.view.View;

/** The profile's more button: opens the more menu. */
public class MoreButtonClickListener implements View.OnClickListener {
    private final ProfileMorePresenter presenter;

    public MoreButtonClickListener(ProfileMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.showMoreMenu(view);
    }
}
