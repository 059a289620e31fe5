/*
 * Forwards a tap to the presenter's onRightBtnClick with true, where LinkClickListener passes
 * false; the view is ignored.
 */
package app.search.longvideo;

import android.view.View;

/** The link button's tap: opens its link. */
public class ButtonClickListener implements View.OnClickListener {
    public final LongVideoCardPresenter presenter;

    public ButtonClickListener(LongVideoCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRightBtnClick(true);
    }
}
