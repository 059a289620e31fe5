/*
 * Forwards every tap on the view it is set on to the presenter's onShareClick, handing over the
 * tapped view unchanged.
 */
package app.main.plugin.tag.detail.presenter;

import android.view.View;

/** The share icon's tap: the presenter's share. */
public class ShareClickListener implements View.OnClickListener {
    public final TagSharePresenter presenter;

    public ShareClickListener(TagSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onShareClick(view);
    }
}
