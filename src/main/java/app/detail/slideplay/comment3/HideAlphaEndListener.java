/*
 * When an animation ends, sets the presenter's entry view to INVISIBLE. The view keeps its layout
 * space, unlike GONE.
 */
package app.detail.slideplay.comment3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The entry has faded out: it takes no taps. */
public class HideAlphaEndListener extends AnimatorListenerAdapter {
    private final LongPhotoCommentPresenter presenter;

    public HideAlphaEndListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs when the animation is cancelled, so a cancelled fade still
        // leaves the entry invisible.
        presenter.ppsSlidePlayCommentPanelEntryView.setVisibility(View.INVISIBLE);
    }
}
