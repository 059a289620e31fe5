/*
 * Hooks the presenter's carousel scroll events to the station log: a scroll start logs a play end
 * for the feed then shown, and a scroll end logs nothing.
 */
package app.music.station.entrance;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

import app.music.station.MusicStationStat;

/** The station card's carousel leaving a photo ends that photo's play in the log. */
public class ScrollCallback implements CarouselAdapter.OnScrollListener {
    public final MusicSheetFeedPresenter presenter;

    public ScrollCallback(MusicSheetFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStart(int currentItem) {
        // Read at scroll start, so the feed logged is the one being left.
        MusicStationStat.logPlayEnd(presenter.carousel.getCurrentFeed(), currentItem, presenter.getCurrentPosition(),
                "music_station", "StartOver", presenter.getMTagInfo(), null);
    }

    @Override
    public void onScrollEnd(int currentItem) {
    }
}
