package app.music.rank.board;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

/** A rank row's spectrum rests once its photos are paused (it moves only while the row plays). */
class CarouselListener implements CarouselAdapter.OnStateCallback {
    private final MusicRankPresenter presenter;

    CarouselListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        presenter.getSpectrumView().stop();
    }
}
