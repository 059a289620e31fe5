package app.music.rank.board;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

/** A tap on a rank row's photo opens the song's page, as the photo count does. */
class CarouselItemListener implements CarouselAdapter.ItemClickListener {
    private final MusicRankPresenter presenter;

    CarouselItemListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(CarouselAdapter adapter) {
        if (presenter.mCameraContext != null && presenter.mCameraContext.music != null) {
            presenter.onItemClick(presenter.mCameraContext.music.mId);
        }
    }
}
