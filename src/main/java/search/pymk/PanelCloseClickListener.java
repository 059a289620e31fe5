/*
 * Forwards each tap on the view it is set on to the presenter's onCloseClick, passing the tapped
 * view along.
 */
package search.pymk;

import android.view.View;

/** The recommended users panel's close button. */
public class PanelCloseClickListener implements View.OnClickListener {
    private final SearchPymkPresenter presenter;

    public PanelCloseClickListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCloseClick(view);
    }
}
