/*
 * Extends the PopupDialog builder with named fields for its callbacks and a style number. build()
 * copies the callbacks into the base builder's listener fields, so the fields must be set before
 * build is called.
 */
package app.widget.dialog;

import android.app.Activity;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.popup.PopupInterface;

/**
 * A PopupDialog builder whose callbacks and texts go by these names; its style picks the
 * dialog's look.
 */
public class DialogBuilder extends PopupDialog.Builder {
    /**
     * Copied to positiveListener at build time only when not null.
     */
    public ButtonListener positiveCallback;
    public ButtonListener negativeCallback;
    public PopupInterface.OnVisibilityListener onDismissCallback;
    public int style;

    public DialogBuilder(Activity activity) {
        super(activity);
    }

    /**
     * setContent and setPositiveText just forward to the base setters and return their result.
     */
    public DialogBuilder setContent(int messageRes) {
        return setMessageRes(messageRes);
    }

    public DialogBuilder setPositiveText(int textRes) {
        return setPositiveTextRes(textRes);
    }

    /**
     * Stores the style number only; the shown code does not read it during build.
     */
    public DialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    @Override
    public PopupDialog build() {
        // A null callback leaves the base listener as it was, so a listener set through the base
        // builder is kept.
        if (positiveCallback != null) {
            positiveListener = positiveCallback;
        }
        if (negativeCallback != null) {
            negativeListener = negativeCallback;
        }
        if (onDismissCallback != null) {
            visibilityListener = onDismissCallback;
        }
        // The base build runs last, so it sees the copied listeners.
        return super.build();
    }
}
