/*
 * Forwards a tap on the followings count to the presenter's onFollowClick with the tapped view,
 * keeping nothing but the presenter it was built with.
 */
package app.profile.counter;

import android.view.View;

/** A tap on the profile's followings count. */
public class FollowClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public FollowClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick(view);
    }
}
