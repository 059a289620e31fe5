package app.detail.lyric;

import io.reactivex.functions.Consumer;

/**
 * The video played on: the lyric line follows its position.
 */
public class ProcessEventConsumer implements Consumer<media.event.PlayProgressEvent> {
    private final SingleLineLyricPresenter presenter;

    public ProcessEventConsumer(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(media.event.PlayProgressEvent value) {
        presenter.onProcessEvent(value);
    }
}
