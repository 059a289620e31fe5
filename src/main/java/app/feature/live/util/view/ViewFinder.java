package app.feature.live.util.view;

import android.view.View;

/** Finds a view inside one of its parents: the view of the id under the view of the parent id (null when either is missing). */
public final class ViewFinder {
    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int parentId, int id) {
        View parent = root == null ? null : root.findViewById(parentId);
        return parent == null ? null : (T) parent.findViewById(id);
    }
}
