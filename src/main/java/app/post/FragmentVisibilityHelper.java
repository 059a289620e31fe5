package app.post;

import androidx.fragment.app.Fragment;

/**
 * Follows whether a page's fragment is shown to the user and tells its callback.
 */
public class FragmentVisibilityHelper {
    /** Hears the page shown or hidden (nothing by default). */
    public interface Callback {
        default void onVisibilityChanged(boolean visible) {
        }
    }

    public final Fragment fragment;
    public final Callback callback;
    public boolean visible;

    public FragmentVisibilityHelper(Fragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /** Starts following the page: it is shown once bound to its view. */
    public void bind(Fragment fragment) {
        boolean shown = fragment.isAdded() && fragment.getView() != null;
        if (shown != visible) {
            visible = shown;
            callback.onVisibilityChanged(shown);
        }
    }
}
