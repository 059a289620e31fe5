/*
 * Builds a dialog's enter animator for popups: alpha goes from 0 to 1 while both scales grow from
 * 0.9 to 1, all together. One stateless shared instance serves every dialog.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * A dialog's enter: it fades and scales in.
 */
public class DialogEnterAnimation implements PopupInterface.OnAnimatorCallback {
    public static final DialogEnterAnimation INSTANCE = new DialogEnterAnimation();

    @Override
    public Animator createAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f));
        // The set's duration overrides each child's, so all three animators run for the same 200
        // ms.
        set.setDuration(200);
        return set;
    }
}
