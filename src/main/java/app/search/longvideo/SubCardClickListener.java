/*
 * Passes each tap, with the tapped view, to the presenter's onWantSeeClick; the presenter is its
 * only state.
 */
package app.search.longvideo;

import android.view.View;

/** The want-to-see sub card's tap: following the video. */
public class SubCardClickListener implements View.OnClickListener {
    public final LongVideoCardPresenter presenter;

    public SubCardClickListener(LongVideoCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onWantSeeClick(view);
    }
}
