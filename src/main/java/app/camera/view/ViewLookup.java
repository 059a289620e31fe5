package app.camera.view;

import android.view.View;

/**
 * Finds a camera page's view: the one given, else by id in the page's view.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View given, View root, int id) {
        return (V) (given != null ? given : root == null ? null : root.findViewById(id));
    }
}
