/*
 * Forwards each menu open or close value from an RxJava stream to the presenter's pause handling,
 * unchanged and at once.
 */
package app.play.autoplay;

import io.reactivex.functions.Consumer;

/** The side menu opened or closed. */
public class MenuSlideConsumer implements Consumer<Boolean> {
    private final AutoPlayCardPresenter presenter;

    public MenuSlideConsumer(AutoPlayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean opened) throws Exception {
        presenter.onPauseEvent(opened);
    }
}
