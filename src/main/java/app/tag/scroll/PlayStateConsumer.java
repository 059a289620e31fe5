/*
 * Passes every fragment event it receives unchanged to its presenter's onPlayerStateChanged, so
 * any filtering of events must happen before it.
 */
package app.tag.scroll;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** The page paused: the musician's song stops playing. */
public class PlayStateConsumer implements Consumer<FragmentEvent> {
    private final TagMusicianPresenter presenter;

    public PlayStateConsumer(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.onPlayerStateChanged(event);
    }
}
