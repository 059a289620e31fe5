/*
 * Forwards every click on the clear view, with the clicked view, to the presenter's onClearClick.
 * It keeps no state of its own.
 */
package j.a.b.a.search;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final VerticalSceneSearchPresenter presenter;

    public ClearClickListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClearClick(view);
    }
}
