/*
 * The builder stores a string resource id, and show turns it into text through the application's
 * resources and displays it with CommonUtils.showMessage.
 */
package app.ui.toast;

import app.runtime.AppConfig;
import app.util.CommonUtils;

/**
 * A toast built from a text resource and shown.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static class Builder {
        public int textRes;
        /** 0 short, 1 long. */
        public int duration;

        public Builder setText(int resId) {
            textRes = resId;
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void show(Builder builder) {
        // textRes must be set to a real resource id, since getString throws for an id it cannot
        // find.
        CommonUtils.showMessage(AppConfig.getApplication().getString(builder.textRes));
    }
}
