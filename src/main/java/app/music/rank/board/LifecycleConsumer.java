/*
 * Stops a rank row when its page's lifecycle stream reports a pause; every other lifecycle event
 * is ignored.
 */
package app.music.rank.board;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** A rank row stops playing when its page pauses. */
class LifecycleConsumer implements Consumer<FragmentEvent> {
    private final MusicRankPresenter presenter;

    LifecycleConsumer(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) {
        if (event == FragmentEvent.PAUSE) {
            presenter.setPlaying(false, false);
        }
    }
}
