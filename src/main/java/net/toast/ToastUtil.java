package net.toast;

import app.platform.library.widget.popup.toast.PopupToast;

/**
 * Shows toasts: from a builder, or of a string resource.
 */
public class ToastUtil {
    public static class Builder extends PopupToast.Builder {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static PopupToast show(PopupToast.Builder builder) {
        return PopupToast.show(builder);
    }

    public static PopupToast show(int textRes) {
        Builder builder = newBuilder();
        builder.text = PopupToast.context() == null ? null : PopupToast.context().getText(textRes);
        return show(builder);
    }

    /** A toast of information: the text alone, no icon. */
    public static PopupToast showInfo(int textRes) {
        Builder builder = newBuilder();
        builder.textOnly = true;
        builder.text = PopupToast.context() == null ? null : PopupToast.context().getText(textRes);
        return show(builder);
    }
}
