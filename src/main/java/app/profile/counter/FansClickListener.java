/*
 * Forwards a tap on the fans count to the presenter's onFansClick with the tapped view, so the
 * presenter alone decides what follows.
 */
package app.profile.counter;

import android.view.View;

/** A tap on the profile's fans count. */
public class FansClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public FansClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFansClick(view);
    }
}
