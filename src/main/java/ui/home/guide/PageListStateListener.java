package ui.home.guide;

import app.utility.ThreadUtils;
import j.a.a.paging.ListStateListener;

/** The hot feed's first page came: the click guide, not shown yet, is tried once its covers are laid out. */
public class PageListStateListener implements ListStateListener {
    public final HomeHotNoviceGuidePresenter presenter;

    public PageListStateListener(HomeHotNoviceGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        if (firstPage && !fromCache && !presenter.hasShowClickGuide) {
            ThreadUtils.mainHandler.removeCallbacks(presenter.hotGuideShowTask);
            ThreadUtils.mainHandler.postDelayed(presenter.hotGuideShowTask, 1000L);
        }
    }
}
