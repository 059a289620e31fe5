/*
 * Forwards each FragmentEvent it receives to ActivityTabPresenter.onLifecycleEvent, together with
 * the FollowStateSource given at construction. Both references are final, so one consumer serves
 * the same presenter and source for its whole life.
 */
package app.home.tab.view;

import com.trello.rxlifecycle3.android.FragmentEvent;

import app.core.main.log.FollowStateSource;
import io.reactivex.functions.Consumer;

/**
 * The home page's lifecycle, for the operation tab's animation and red dot.
 */
public class LifecycleEventConsumer implements Consumer<FragmentEvent> {
    public final ActivityTabPresenter presenter;
    public final FollowStateSource stateSource;

    public LifecycleEventConsumer(ActivityTabPresenter presenter, FollowStateSource stateSource) {
        this.presenter = presenter;
        this.stateSource = stateSource;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.onLifecycleEvent(stateSource, event);
    }
}
