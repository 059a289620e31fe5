/*
 * Logs a show event each time a rank row's carousel settles on a photo, reading the row's song,
 * adapter position and rank id from the presenter it was built with. Nothing is logged while the
 * presenter holds no song.
 */
package app.music.rank.board;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

import app.music.rank.log.RankLogger;

/** Logs each photo a rank row's carousel turns to, with the row's position (from 1). */
class CarouselPageListener implements CarouselAdapter.PageChangeListener {
    private final MusicRankPresenter presenter;

    CarouselPageListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void didScrollToPage(CarouselAdapter adapter) {
        if (presenter.mCameraContext == null) {
            return;
        }
        // Positions are logged from 1, so adapter position 0 logs 1; a missing holder, or one
        // holding null, logs 0.
        int position = presenter.mAdapterPositionInjected == null || presenter.mAdapterPositionInjected.get() == null
                ? 0 : presenter.mAdapterPositionInjected.get() + 1;
        String rankType = presenter.mRankId == null ? "" : presenter.mRankId == 1L ? "normal" : presenter.mRankId == 2L ? "karaoke" : "";
        // The photo index is also shifted to count from 1.
        RankLogger.logShow(position, rankType, adapter.getCurrentFeed(), adapter.layout.getCurrentItem() + 1,
                presenter.mCameraContext.music);
    }
}
