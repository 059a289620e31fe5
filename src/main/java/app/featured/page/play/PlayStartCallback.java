package app.featured.page.play;

import com.kwai.framework.model.feed.BaseFeed;

/** The current page started to play: its photo is rendered, and it is the one playing. */
public class PlayStartCallback implements Runnable {
    public final PlayEventPresenter presenter;
    public BaseFeed playing;

    public PlayStartCallback(PlayEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        playing = presenter.featuredViewPager.getCurrPhoto();
        if (playing != null) {
            presenter.onPageRendered(presenter.featuredViewPager.getCurrentItem(), playing);
        }
    }
}
