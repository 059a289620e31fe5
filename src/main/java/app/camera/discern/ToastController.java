/*
 * Shows one text toast centred in the activity's content view and removes it after liveDuration ms
 * or on hide. show hides any current toast first, so at most one exists. hideRunnable is a single
 * fixed instance, which lets hide cancel a pending timed hide through removeCallbacks.
 */
package app.camera.discern;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.camera.discern.anim.DiscernToast;

/**
 * Shows the record page's recognition toast over the page (one at a time), for its duration or
 * until hidden.
 */
public class ToastController {
    public TextView toastView;
    public final Runnable hideRunnable = () -> hide(false);

    public void show(DiscernToast.ToastParams params) {
        hide(false);
        // params.context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) params.context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        toastView = new TextView(activity);
        toastView.setText(params.title);
        toastView.setTextColor(0xFFFFFFFF);
        toastView.setBackgroundColor(0xCC000000);
        toastView.setPadding(24, 16, 24, 16);
        content.addView(toastView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A liveDuration of 0 or -1 posts no timed hide, so the toast stays until hide is called.
        if (params.liveDuration > 0) {
            toastView.postDelayed(hideRunnable, params.liveDuration);
        }
    }

    /** Hides the toast (animated: fading). */
    public void hide(boolean animated) {
        if (toastView != null) {
            toastView.removeCallbacks(hideRunnable);
            if (toastView.getParent() != null) {
                ((ViewGroup) toastView.getParent()).removeView(toastView);
            }
            toastView = null;
        }
    }

    public boolean isShowing() {
        return toastView != null;
    }
}
