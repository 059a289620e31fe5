package app.detail.lyric;

import app.detail.touch.PosterState;
import io.reactivex.functions.Consumer;

/**
 * The poster over the video changed: the cover follows.
 */
public class PosterEventConsumer implements Consumer<PosterState> {
    private final CoverPresenter presenter;

    public PosterEventConsumer(CoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PosterState state) {
        presenter.onPosterState(state);
    }
}
