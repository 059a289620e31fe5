/*
 * Logs a show event each time the station card's carousel selects a photo, passing the photo, its
 * index, the card's list position and the tag; scroll progress is ignored.
 */
package app.music.station.entrance;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

import app.music.station.MusicStationStat;

/** Each photo the station card's carousel comes to is logged as shown. */
public class ItemCallback implements CarouselAdapter.OnPageSelectListener {
    public final MusicSheetFeedPresenter presenter;

    public ItemCallback(MusicSheetFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int index) {
        MusicStationStat.logFeedShow(presenter.carousel.getCurrentFeed(), index, presenter.getCurrentPosition(),
                "music_station", presenter.getMTagInfo(), null);
    }

    @Override
    public void onPageScrolled(int toIndex) {
    }
}
