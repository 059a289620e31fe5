/*
 * When an animation ends, sets the presenter's content view to INVISIBLE. The view still takes its
 * place in the layout.
 */
package app.detail.slideplay.comment3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The content entry has faded out: it is hidden. */
public class HideEndListener extends AnimatorListenerAdapter {
    private final LongPhotoCommentPresenter presenter;

    public HideEndListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs on cancel, so an interrupted fade still ends with the content
        // view invisible.
        presenter.ppsSlidePlayCommentPanelContentView.setVisibility(View.INVISIBLE);
    }
}
