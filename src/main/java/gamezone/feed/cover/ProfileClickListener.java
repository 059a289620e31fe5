package gamezone.feed.cover;

import android.view.View;

/** A tap on the card's avatar opens the author's profile. */
public class ProfileClickListener implements View.OnClickListener {
    private final FeedCoverPresenter presenter;

    public ProfileClickListener(FeedCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onProfileClick(view);
    }
}
