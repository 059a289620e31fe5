/*
 * Forwards a tap on the profile's bio to the presenter's onHeadClick with the tapped view, holding
 * only the presenter.
 */
package app.profile.counter;

import android.view.View;

/** A tap on the profile's bio. */
public class BioClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public BioClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onHeadClick(view);
    }
}
