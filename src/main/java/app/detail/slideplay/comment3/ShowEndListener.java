/*
 * When an animation ends, makes the presenter's content view VISIBLE. This undoes the INVISIBLE
 * state that HideEndListener sets.
 */
package app.detail.slideplay.comment3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The content entry has faded in: it shows. */
public class ShowEndListener extends AnimatorListenerAdapter {
    private final LongPhotoCommentPresenter presenter;

    public ShowEndListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs on cancel, so an interrupted fade-in still leaves the content
        // shown.
        presenter.ppsSlidePlayCommentPanelContentView.setVisibility(View.VISIBLE);
    }
}
