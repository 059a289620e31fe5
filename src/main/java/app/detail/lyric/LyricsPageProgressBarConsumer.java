package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The progress bar moved: the lyrics keep clear of it.
 */
public class LyricsPageProgressBarConsumer implements Consumer<Integer> {
    private final LyricsPresenter presenter;

    public LyricsPageProgressBarConsumer(LyricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer value) {
        presenter.updateLyricOffset(value);
    }
}
