/*
 * Hands each arriving lyrics value to the presenter first, then makes the lyrics view visible only
 * when that view exists and photo.isKtvSong() holds; otherwise its visibility is left as it was.
 */
package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The song's lyrics arrived: they show.
 */
public class LyricsPageLyricConsumer implements Consumer<app.model.Lyrics> {
    private final LyricsPresenter presenter;

    public LyricsPageLyricConsumer(LyricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(app.model.Lyrics value) {
        presenter.setLyrics(value);
        if (presenter.lyricsView != null && presenter.photo.isKtvSong()) {
            presenter.lyricsView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
