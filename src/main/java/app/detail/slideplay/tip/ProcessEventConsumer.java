package app.detail.slideplay.tip;

import io.reactivex.functions.Consumer;
import media.event.PlayProgressEvent;

/**
 * The video played on: the slide tip shows near its fifth second.
 */
public class ProcessEventConsumer implements Consumer<PlayProgressEvent> {
    private final DetailPlayerPresenter presenter;

    public ProcessEventConsumer(DetailPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PlayProgressEvent event) {
        presenter.showFiveSecondTip(event);
    }
}
