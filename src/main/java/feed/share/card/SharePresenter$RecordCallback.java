package feed.share.card;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The end of a shoot a card's take-same started: the card stops hearing take-same events. */
class SharePresenter$RecordCallback implements ActivityCallback {
    private final SharePresenter presenter;

    SharePresenter$RecordCallback(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.setEventBusEnabled(false);
    }
}
