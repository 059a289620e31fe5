/*
 * Forwards taps on a topic card's follow button to its FeedsCardUserPresenter, with the tapped
 * view.
 */
package app.nearby.topic.feeds.card;

import android.view.View;

/** A tap on a card's follow button. */
public class FollowButtonClickListener implements View.OnClickListener {
    public final FeedsCardUserPresenter presenter;

    public FollowButtonClickListener(FeedsCardUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowButtonClick(view);
    }
}
