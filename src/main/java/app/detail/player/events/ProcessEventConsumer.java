package app.detail.player.events;

import app.feed.event.DetailProcessEvent;
import io.reactivex.functions.Consumer;

/** The page's video starts over (a new play): no position is known to seek from yet. */
public class ProcessEventConsumer implements Consumer<DetailProcessEvent> {
    public final DetailPlayerLogPresenter presenter;

    public ProcessEventConsumer(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(DetailProcessEvent event) {
        if (event.type == DetailProcessEvent.PLAY_START) {
            presenter.lastPosition = -1;
        }
    }
}
