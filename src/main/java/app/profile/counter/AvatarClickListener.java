/*
 * Passes a tap on the avatar, with the tapped view, straight to the presenter's onAvatarClick,
 * keeping no state of its own.
 */
package app.profile.counter;

import android.view.View;

/** A tap on the profile's avatar. */
public class AvatarClickListener implements View.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public AvatarClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onAvatarClick(view);
    }
}
