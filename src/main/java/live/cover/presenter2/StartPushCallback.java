package live.cover.presenter2;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

import live.push.callback.PushCallback;

/** A started push goes live with the server's stream; a refused one lets the anchor tap again. */
class StartPushCallback implements PushCallback {
    final LiveEntryShowCoverPresenter presenter;

    StartPushCallback(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrePushResponse response) {
        presenter.startLive(true, response);
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.resetStartButton();
    }
}
