package ui.home.guide;

import androidx.recyclerview.widget.RecyclerView;

/** A slide of the hot feed by the user: no guide shows after it, and a shown one goes. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final HomeHotNoviceGuidePresenter presenter;

    public ScrollListener(HomeHotNoviceGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0) {
            return;
        }
        presenter.hasSlideScreen = true;
        if (presenter.clickGuideHelper != null) {
            presenter.clickGuideHelper.dismiss();
        }
        if (presenter.slideGuideHelper != null) {
            presenter.slideGuideHelper.dismiss();
        }
    }
}
