package app.music.station.entrance;

import androidx.recyclerview.widget.RecyclerView;

/** In a list, the station card's carousel plays again once the list settles with the card in the middle. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final MusicSheetFeedPresenter presenter;

    public ScrollListener(MusicSheetFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && presenter.carousel != null && presenter.isCurrentlyVisible()) {
            presenter.carousel.resume();
        }
    }
}
