/*
 * Looks up a view by id under the presenter's current root view.
 */
package app.ui.finder;

import android.view.View;

import mvps.presenter.PresenterManager;

/**
 * Finds views in a presenter's view.
 */
public class PresenterViewFinder {
    public final PresenterManager presenter;

    public PresenterViewFinder(PresenterManager presenter) {
        this.presenter = presenter;
    }

    public View find(int id) {
        View root = presenter.getRootView();
        // Gives null while the presenter has no root view, instead of throwing.
        return root == null ? null : root.findViewById(id);
    }
}
