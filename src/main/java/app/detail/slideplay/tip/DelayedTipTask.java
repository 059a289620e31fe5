package app.detail.slideplay.tip;

import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;

/**
 * Shows the slide tip once, on the page now playing: the pager slides again and the tip is not
 * shown twice.
 */
public class DelayedTipTask implements Runnable {
    private final PlayStartTipPresenter presenter;

    public DelayedTipTask(PlayStartTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.viewPager instanceof SlidePlayTouchViewPager) {
            ((SlidePlayTouchViewPager) presenter.viewPager).showSlideTip = false;
        }
        presenter.enableSlidePaging();
    }
}
