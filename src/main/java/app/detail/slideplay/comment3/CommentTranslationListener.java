/*
 * Passes each frame of an animation to the presenter's onCommentTranslationUpdate. It hands over
 * the animator itself, so the presenter reads the current animated value there.
 */
package app.detail.slideplay.comment3;

import android.animation.ValueAnimator;

/** Each frame of the panel's hide. */
public class CommentTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    private final LongPhotoCommentPresenter presenter;

    public CommentTranslationListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // No state is kept here. Every frame goes to the same presenter.
        presenter.onCommentTranslationUpdate(animator);
    }
}
