package app.ui.finder;

import android.view.View;

/**
 * The view of one id, through a finder.
 */
public class ViewByIdFinder {
    public final PresenterViewFinder finder;
    public final int id;

    public ViewByIdFinder(PresenterViewFinder finder, int id) {
        this.finder = finder;
        this.id = id;
    }

    public View find() {
        return finder.find(id);
    }
}
