/*
 * Reports "pause" through the presenter's play handler for whichever photo the featured pager
 * shows when this runs.
 */
package app.featured.page.play;

/** The current page's play paused. */
public class PlayPauseCallback implements Runnable {
    public final PlayEventPresenter presenter;

    public PlayPauseCallback(PlayEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.playHandler.report(presenter.featuredViewPager.getCurrPhoto(), "pause");
    }
}
