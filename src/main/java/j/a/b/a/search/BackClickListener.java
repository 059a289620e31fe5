/*
 * Sends a click on the page's back view to the activity's own back handling, reached through the
 * presenter.
 */
package j.a.b.a.search;

import android.view.View;

/** The page's back button acts as the back key. */
public class BackClickListener implements View.OnClickListener {
    public final VerticalSceneSearchPresenter presenter;

    public BackClickListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // With no activity attached to the presenter, the click does nothing.
        if (presenter.getActivity() != null) {
            presenter.getActivity().onBackPressed();
        }
    }
}
