package app.detail.view;

import android.view.ViewGroup;

/** Readies a view inflated for a detail page before it is added over the page. */
public final class DetailViewHelper {
    private DetailViewHelper() {
    }

    /** The view fills the page it is added to. */
    public static void prepare(ViewGroup view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
