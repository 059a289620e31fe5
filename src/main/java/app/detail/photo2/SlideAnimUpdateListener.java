package app.detail.photo2;

import android.animation.ValueAnimator;

import app.detail.comment.CommentFragment;

/** As the comments slide, the shade over the page follows: clear when they are out of view. */
public class SlideAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CommentFragment fragment;

    public SlideAnimUpdateListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.maskView != null && fragment.getView() != null && fragment.getView().getHeight() > 0) {
            float shown = 1f - fragment.getView().getTranslationY() / fragment.getView().getHeight();
            fragment.maskView.setAlpha(Math.max(0f, Math.min(1f, shown)));
        }
    }
}
