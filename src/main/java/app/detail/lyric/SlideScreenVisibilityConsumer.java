package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The slide page's screen was cleared or restored: the lyric line follows.
 */
public class SlideScreenVisibilityConsumer implements Consumer<app.detail.touch.SlideScreenVisibility> {
    private final SingleLineLyricPresenter presenter;

    public SlideScreenVisibilityConsumer(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(app.detail.touch.SlideScreenVisibility value) {
        presenter.onSlideScreenVisibility(value);
    }
}
