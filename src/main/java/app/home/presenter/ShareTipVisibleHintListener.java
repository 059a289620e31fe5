package app.home.presenter;

import app.feed.exposure.UserVisibleHintHelper;

/**
 * Takes the share tip away when the home page is hidden.
 */
public class ShareTipVisibleHintListener implements UserVisibleHintHelper.Listener {
    public final HomeShareTipPresenter presenter;

    public ShareTipVisibleHintListener(HomeShareTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        presenter.onSlideVisibilityChanged(visible);
    }
}
