package app.detail.share;

import app.platform.share.ShareDispatcher;

/** Once the share guide's share went out, the guide's timers stop. */
public class ShareResultHandler implements ShareDispatcher.Listener {
    public final PhotoShareGuidePresenter presenter;

    public ShareResultHandler(PhotoShareGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDispatched(String channel, Object handler) {
        presenter.disposeSubscriptions();
    }
}
