package app.likeusers.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The retry view fades in: it is shown from the start. */
public class ShowRetryListener extends AnimatorListenerAdapter {
    public final LikeUserDetailsFragment fragment;

    public ShowRetryListener(LikeUserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.retryView.setVisibility(View.VISIBLE);
    }
}
