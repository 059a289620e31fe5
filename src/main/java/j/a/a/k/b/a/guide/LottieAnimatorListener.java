/*
 * Ties an animator to one LottieGuidePresenter, so that the end of any animation it is attached to
 * closes that presenter's guide.
 */
package j.a.a.k.b.a.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The guide's animation ended: the guide goes. */
public class LottieAnimatorListener extends AnimatorListenerAdapter {
    private final LottieGuidePresenter presenter;

    public LottieAnimatorListener(LottieGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also calls onAnimationEnd, so a cancelled animation closes the guide
        // too.
        presenter.dismissGuide();
    }
}
