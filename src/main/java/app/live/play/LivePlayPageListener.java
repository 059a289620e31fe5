package app.live.play;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

/**
 * The slide pager selected a page: when it is another one, this page's stream stops.
 */
public class LivePlayPageListener implements SlidePlayViewPager.PageListener {
    private final LivePlayPresenter presenter;

    public LivePlayPageListener(LivePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int position, BaseFeed feed) {
        if (feed != null && feed != presenter.photo.mEntity) {
            presenter.pausePlayback();
        }
    }
}
