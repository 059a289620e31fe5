package social.follow.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the follow button has faded out, shows the card as followed and fades the button back in.
 */
public class FollowButtonFadeListener extends AnimatorListenerAdapter {
    public final FollowCardPresenter presenter;

    public FollowButtonFadeListener(FollowCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.showFollowedState();
        presenter.followButton.setAlpha(1.0f);
    }
}
