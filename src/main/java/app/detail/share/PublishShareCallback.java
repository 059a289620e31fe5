package app.detail.share;

import app.platform.share.ShareDispatcher;

/** Once the publish share guide's share went out, the guide is done: its timer stops. */
public class PublishShareCallback implements ShareDispatcher.Listener {
    public final BaseSharePresenter presenter;

    public PublishShareCallback(BaseSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDispatched(String channel, Object handler) {
        if (presenter.disposable != null) {
            presenter.disposable.dispose();
        }
        presenter.shareDialog = null;
    }
}
