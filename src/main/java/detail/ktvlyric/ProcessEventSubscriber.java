package detail.ktvlyric;

import io.reactivex.functions.Consumer;
import feed.core.play.PlayProcessEvent;

/** Hands each value to the presenter's onProcessEvent. */
public class ProcessEventSubscriber implements Consumer<PlayProcessEvent> {
    private final KtvLyricPresenter presenter;

    public ProcessEventSubscriber(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PlayProcessEvent value) throws Exception {
        presenter.onProcessEvent(value);
    }
}
