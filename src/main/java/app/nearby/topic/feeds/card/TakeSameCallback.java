package app.nearby.topic.feeds.card;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The end of a shoot a card's take-same started: the card stops hearing take-same events. */
public class TakeSameCallback implements ActivityCallback {
    public final FeedsCardSharePresenter presenter;

    public TakeSameCallback(FeedsCardSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.setEventBusRegistered(false);
    }
}
