package app.dialog;

import android.widget.TextView;

/**
 * Sets a PopupDialog's message gravity once the message is laid out.
 */
public class AdjustGravityRunnable implements Runnable {
    public final int gravity;
    public final TextView textView;

    public AdjustGravityRunnable(int gravity, TextView textView) {
        this.gravity = gravity;
        this.textView = textView;
    }

    @Override
    public void run() {
        PopupDialog.adjustGravity(gravity, textView);
    }
}
