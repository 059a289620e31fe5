/*
 * When an animation ends, makes the presenter's entry view VISIBLE again. This undoes the
 * INVISIBLE state that HideAlphaEndListener leaves.
 */
package app.detail.slideplay.comment3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The entry has faded in: it takes taps again. */
public class ShowAlphaEndListener extends AnimatorListenerAdapter {
    private final LongPhotoCommentPresenter presenter;

    public ShowAlphaEndListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs when the fade is cancelled, so the entry ends up visible either
        // way.
        presenter.ppsSlidePlayCommentPanelEntryView.setVisibility(View.VISIBLE);
    }
}
