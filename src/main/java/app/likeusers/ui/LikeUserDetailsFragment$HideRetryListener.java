package app.likeusers.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The retry view faded out: it leaves the layout. */
public class LikeUserDetailsFragment$HideRetryListener extends AnimatorListenerAdapter {
    public final LikeUserDetailsFragment fragment;

    public LikeUserDetailsFragment$HideRetryListener(LikeUserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.retryView.setVisibility(View.GONE);
    }
}
