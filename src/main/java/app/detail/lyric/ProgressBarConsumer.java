package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The progress bar moved: the lyric line keeps clear of it.
 */
public class ProgressBarConsumer implements Consumer<Integer> {
    private final SingleLineLyricPresenter presenter;

    public ProgressBarConsumer(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer value) {
        presenter.updateLyricOffset(value);
    }
}
