package app.platform.library.widget.popup.toast;

import app.core.main.popup.toast.ToastStyle;

/**
 * The style of a toast built from text.
 */
public class ToastConfig extends ToastStyle {
}
