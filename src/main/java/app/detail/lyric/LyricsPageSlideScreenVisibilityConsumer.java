package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The slide page's screen was cleared or restored: the lyrics follow.
 */
public class LyricsPageSlideScreenVisibilityConsumer implements Consumer<app.detail.touch.SlideScreenVisibility> {
    private final LyricsPresenter presenter;

    public LyricsPageSlideScreenVisibilityConsumer(LyricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(app.detail.touch.SlideScreenVisibility value) {
        presenter.onSlideScreenVisibility(value);
    }
}
