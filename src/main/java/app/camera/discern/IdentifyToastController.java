/*
 * Adapts identification toast params to the base toast by merging the subtitle into the title. It
 * keeps the params in shown until dismiss.
 */
package app.camera.discern;

import app.camera.discern.toast.IdentifyToast;

/**
 * Shows the intelligent identification's toasts: the title, with the subtitle under it.
 */
public class IdentifyToastController extends ToastController {
    public IdentifyToast.ToastParams shown;

    public void show(IdentifyToast.ToastParams params) {
        shown = params;
        // The base class times the hide only by liveDuration, so a duration of -1 here skips the
        // timed hide.
        params.liveDuration = params.duration;
        if (params.subtitle != null) {
            params.title = params.title + "\n" + params.subtitle;
        }
        super.show(params);
        // Runs after super.show, which creates the view and sets its default black background, so
        // the alert colour overrides it.
        if (params.style == IdentifyToast.ToastParams.STYLE_ALERT) {
            toastView.setBackgroundColor(0xCCD32F2F);
        }
    }

    public void dismiss(boolean animated) {
        shown = null;
        hide(animated);
    }
}
