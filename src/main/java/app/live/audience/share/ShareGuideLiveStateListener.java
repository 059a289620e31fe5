package app.live.audience.share;

import app.live.core.client.audience.state.listener.LiveStateListener;

/**
 * The stream ended: no share guide is shown any more.
 */
public class ShareGuideLiveStateListener implements LiveStateListener {
    public final ShareGuidePresenter presenter;

    public ShareGuideLiveStateListener(ShareGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveEnded() {
        presenter.canShowGuide = false;
    }
}
