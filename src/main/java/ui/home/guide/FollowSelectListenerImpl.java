package ui.home.guide;

import app.fragment.FollowSelectListener;
import app.utility.ThreadUtils;

/** The hot tab stops being the selected page: its guides go, and a pending one is dropped. */
public class FollowSelectListenerImpl implements FollowSelectListener {
    public final HomeHotNoviceGuidePresenter presenter;

    public FollowSelectListenerImpl(HomeHotNoviceGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageUnSelect() {
        ThreadUtils.mainHandler.removeCallbacks(presenter.hotGuideShowTask);
        if (presenter.clickGuideHelper != null) {
            presenter.clickGuideHelper.dismiss();
        }
        if (presenter.slideGuideHelper != null) {
            presenter.slideGuideHelper.dismiss();
        }
    }
}
