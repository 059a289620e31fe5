/*
 * Forwards the tapped view to the presenter's onLikeClick, keeping the presenter from construction
 * so one listener serves its view.
 */
package app.profile.counter;

import android.view.View;

/** A tap on the profile's fans label. */
public class LikeClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public LikeClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onLikeClick(view);
    }
}
