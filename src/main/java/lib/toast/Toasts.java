package lib.toast;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.runtime.AppConfig;

/**
 * The app's toasts, as a builder: the text, its icons and how long it shows (-1 short, else the
 * Toast length). A toast that cancels the previous one hides the one still showing.
 */
public final class Toasts {
    private static Toast sCurrent;

    private Toasts() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Toast show(Builder builder) {
        if (AppConfig.application == null || builder.text == null) {
            return null;
        }
        if (builder.cancelPrevious && sCurrent != null) {
            sCurrent.cancel();
        }
        int length = builder.duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        sCurrent = Toast.makeText(AppConfig.application, builder.text, length);
        sCurrent.show();
        return sCurrent;
    }

    public static class Builder {
        public CharSequence text;
        public Drawable leftIcon;
        public Drawable rightIcon;
        public int duration = -1;
        public boolean singleLine;
        public boolean clickable;
        public boolean cancelPrevious;
        public boolean queued = true;
    }
}
