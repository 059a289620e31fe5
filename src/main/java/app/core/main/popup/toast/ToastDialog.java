package app.core.main.popup.toast;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.popup.Popup;

/**
 * A toast shown as a popup at the bottom of the page, its view made by the view-state callback:
 * its width (-1 the page's), how long it stays when it goes by itself, whether a touch outside
 * dismisses it and whether that touch also reaches the page under it.
 */
public class ToastDialog extends Popup.Builder {
    public ToastStyle style = ToastStyle.DEFAULT;
    public long showDuration = style.duration;
    public boolean autoDismiss = true;
    public boolean dismissOnOutsideTouch = true;
    public int width = FrameLayout.LayoutParams.WRAP_CONTENT;

    public ToastDialog(Activity activity) {
        super(activity);
    }

    public ToastDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Takes the style's time on screen. */
    public void applyStyle() {
        showDuration = style.duration;
    }

    @Override
    public Popup build() {
        durationMs = autoDismiss ? showDuration : 0;
        canceledOnTouchOutside = dismissOnOutsideTouch;
        return new Popup(this) {
            @Override
            public void onBindViews(Bundle savedInstanceState) {
                super.onBindViews(savedInstanceState);
                mContentView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
        };
    }
}
