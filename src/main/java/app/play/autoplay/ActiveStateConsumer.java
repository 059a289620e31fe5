/*
 * Forwards each active-state value from an RxJava stream to the presenter's onResumeEvent,
 * unchanged.
 */
package app.play.autoplay;

import io.reactivex.functions.Consumer;

/** The page became active or inactive. */
public class ActiveStateConsumer implements Consumer<Boolean> {
    /**
     * The presenter is held strongly, so a live subscription keeps it reachable until it is
     * disposed.
     */
    private final AutoPlayCardPresenter presenter;

    public ActiveStateConsumer(AutoPlayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean active) throws Exception {
        presenter.onResumeEvent(active);
    }
}
