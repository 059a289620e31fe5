package app.widget.popup.handler;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * The default popup style's entry: the popup's view fades in.
 */
public class EnterAnimationHandler implements PopupInterface.OnAnimatorCallback {
    @Override
    public Animator createAnimator(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
    }
}
