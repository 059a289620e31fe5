/*
 * Forwards each follow-button tap, with the tapped view, to the presenter given at construction;
 * it keeps no state of its own.
 */
package app.home.presenter;

import android.view.View;

/** The recommended user's follow button was tapped. */
public class FollowButtonClickListener implements View.OnClickListener {
    public final RecommendUserPresenter presenter;

    public FollowButtonClickListener(RecommendUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick(view);
    }
}
