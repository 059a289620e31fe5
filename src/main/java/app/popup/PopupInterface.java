package app.popup;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The callbacks of a popup (BasePopup): its view's creation and end, its showing and
 * dismissal, and its enter and exit animations.
 */
public interface PopupInterface {

    /** Makes the popup's view, and hears it go. */
    interface OnViewStateCallback {
        View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

        default void onDestroyView(BasePopup popup) {
        }

        default void onAttachPresenter(BasePopup popup) {
            PopupCallbackDefaults.onAttachPresenter(this, popup);
        }
    }

    /** Hears the popup show, and be dismissed (with the reason: 1 timed out, 2 tapped outside, 3 cancelled, 4 by the code). */
    interface OnVisibilityListener {
        default void onShow(BasePopup popup) {
        }

        default void onDismiss(BasePopup popup, int reason) {
        }
    }

    /** The animator that plays on the popup's view as it enters or leaves. */
    interface OnAnimatorCallback {
        /** The animator to play; null for a callback that plays its own in onStartAnimator. */
        default Animator createAnimator(View view) {
            return null;
        }

        /** Plays the animation on the view, telling the listener (when given) as it ends. */
        default void onStartAnimator(View view, Animator.AnimatorListener listener) {
            Animator animator = createAnimator(view);
            if (animator == null) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                return;
            }
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }
}
