/*
 * When the button's fade ends, takes the follow layout out of the layout and shows the followed
 * mark in its place.
 */
package app.corona.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow button faded out: the followed mark takes its place. */
public class FollowLayoutFadeListener extends AnimatorListenerAdapter {
    private final CoronaDetailFollowPresenter presenter;

    public FollowLayoutFadeListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the faded button no longer takes space.
        presenter.followLayout.setVisibility(View.GONE);
        presenter.followedView.setVisibility(View.VISIBLE);
    }
}
