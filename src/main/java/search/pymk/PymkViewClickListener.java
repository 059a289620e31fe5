/*
 * Forwards each tap on its view to the presenter's onFollowClick, passing the tapped view.
 */
package search.pymk;

import android.view.View;

/** The row's follow button. */
public class PymkViewClickListener implements View.OnClickListener {
    private final SearchPymkPresenter presenter;

    public PymkViewClickListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick(view);
    }
}
