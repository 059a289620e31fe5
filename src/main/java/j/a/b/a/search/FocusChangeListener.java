/*
 * Hands each focus change of the search input, with the view and its new focus state, to the
 * presenter's onSearchFocusChanged.
 */
package j.a.b.a.search;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {
    public final VerticalSceneSearchPresenter presenter;

    public FocusChangeListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        presenter.onSearchFocusChanged(view, hasFocus);
    }
}
