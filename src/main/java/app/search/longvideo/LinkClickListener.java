/*
 * Forwards a tap to the presenter's onRightBtnClick with false, where ButtonClickListener passes
 * true; the tapped view is unused.
 */
package app.search.longvideo;

import android.view.View;

/** The card's tap: opens the video's page. */
public class LinkClickListener implements View.OnClickListener {
    public final LongVideoCardPresenter presenter;

    public LinkClickListener(LongVideoCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRightBtnClick(false);
    }
}
