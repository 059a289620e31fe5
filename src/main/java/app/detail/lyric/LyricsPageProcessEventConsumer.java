/*
 * Forwards each playback progress event to the lyrics presenter's onProcessEvent, so the full
 * lyrics page can move with the video; this class does no work of its own.
 */
package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The video played on: the lyrics follow its position.
 */
public class LyricsPageProcessEventConsumer implements Consumer<media.event.PlayProgressEvent> {
    private final LyricsPresenter presenter;

    public LyricsPageProcessEventConsumer(LyricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(media.event.PlayProgressEvent value) {
        presenter.onProcessEvent(value);
    }
}
