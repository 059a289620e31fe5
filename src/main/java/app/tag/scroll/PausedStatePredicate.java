/*
 * Stateless predicate that delegates to TagMusicianPresenter.isPausedState; its single shared
 * instance can filter any stream of fragment events.
 */
package app.tag.scroll;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Predicate;

/** Lets only the page's pause through. */
public class PausedStatePredicate implements Predicate<FragmentEvent> {
    public static final PausedStatePredicate instance = new PausedStatePredicate();

    @Override
    public boolean test(FragmentEvent event) throws Exception {
        return TagMusicianPresenter.isPausedState(event);
    }
}
