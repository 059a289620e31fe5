/*
 * Hands each frame of an animation to the presenter's onSlideTranslationUpdate, together with the
 * animator, so the presenter reads that frame's value.
 */
package app.detail.slideplay.comment3;

import android.animation.ValueAnimator;

/** Each frame of the panel's show. */
public class SlideTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    private final LongPhotoCommentPresenter presenter;

    public SlideTranslationListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        presenter.onSlideTranslationUpdate(animator);
    }
}
