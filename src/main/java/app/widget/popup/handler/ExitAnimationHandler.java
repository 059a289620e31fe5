package app.widget.popup.handler;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * The default popup style's exit: the popup's view fades out.
 */
public class ExitAnimationHandler implements PopupInterface.OnAnimatorCallback {
    @Override
    public Animator createAnimator(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
    }
}
