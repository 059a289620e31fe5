package app.live.reduce;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

/**
 * A block that waited for the stream's feed: the feed leaves the pager.
 */
public class ShowEntityRunnable implements Runnable {
    private final SlidePlayViewPager pager;
    private final LiveStreamFeedWrapper wrapper;

    public ShowEntityRunnable(SlidePlayViewPager pager, LiveStreamFeedWrapper wrapper) {
        this.pager = pager;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        LivePhotoReducePresenter.showEntity(pager, wrapper);
    }
}
