/*
 * Passes each lyrics value from the stream, unchanged, to the single-line presenter's
 * onLyricChanged; the presenter decides how the line updates.
 */
package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The song's lyrics arrived.
 */
public class LyricConsumer implements Consumer<app.model.Lyrics> {
    private final SingleLineLyricPresenter presenter;

    public LyricConsumer(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(app.model.Lyrics value) {
        presenter.onLyricChanged(value);
    }
}
