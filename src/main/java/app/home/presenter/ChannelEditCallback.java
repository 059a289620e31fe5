package app.home.presenter;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/**
 * The channel editor's result goes back to the tab presenter (or the hot channel bar) that opened it.
 */
public class ChannelEditCallback implements ActivityCallback {
    public final TopChannelTabPresenter presenter;
    /** The hot channel bar, when it opened the editor. */
    public final HotChannelPresenter hotChannelPresenter;

    public ChannelEditCallback(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
        this.hotChannelPresenter = null;
    }

    public ChannelEditCallback(HotChannelPresenter presenter) {
        this.presenter = null;
        this.hotChannelPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (hotChannelPresenter != null) {
            hotChannelPresenter.onChannelEditResult(requestCode, resultCode, data);
        } else {
            presenter.onChannelEditResult(requestCode, resultCode, data);
        }
    }
}
