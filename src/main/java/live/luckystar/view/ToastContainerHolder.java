package live.luckystar.view;

import android.view.ViewGroup;

/**
 * The view the lucky star panel's toasts show over: the panel while it shows.
 */
public final class ToastContainerHolder {
    public static ViewGroup container;

    private ToastContainerHolder() {
    }
}
