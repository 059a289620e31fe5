package app.nearby.topic.feeds.card;

import android.view.View;

/** A tap on a topic card's share button opens the share. */
public class ShareClickListener implements View.OnClickListener {
    public final FeedsCardSharePresenter presenter;

    public ShareClickListener(FeedsCardSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onShareButtonClick(view);
    }
}
