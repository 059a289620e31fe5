package app.home.presenter;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/**
 * The channel editor's result goes back to the tab presenter.
 */
public class ChannelEditCallback implements ActivityCallback {
    public final TopChannelTabPresenter presenter;

    public ChannelEditCallback(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onChannelEditResult(requestCode, resultCode, data);
    }
}
