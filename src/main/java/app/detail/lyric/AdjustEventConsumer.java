package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The page's layout was adjusted: the lyrics lay themselves out again.
 */
public class AdjustEventConsumer implements Consumer<Boolean> {
    private final LyricsPresenter presenter;

    public AdjustEventConsumer(LyricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) {
        presenter.updateLayout(Boolean.TRUE.equals(value));
    }
}
