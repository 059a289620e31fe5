/*
 * An Rx predicate that holds one expected event. An emitted event passes only when
 * LiveLifecyclePresenter.isSameEvent matches it, so a filter keeps matching events and drops the
 * rest.
 */
package live.audience.base;

import io.reactivex.functions.Predicate;

/**
 * Lets through the lifecycle event it waits for.
 */
public class LifecycleEventFilter implements Predicate<LiveLifecycleEvent> {
    public final LiveLifecycleEvent expectedEvent;

    public LifecycleEventFilter(LiveLifecycleEvent expectedEvent) {
        this.expectedEvent = expectedEvent;
    }

    @Override
    public boolean test(LiveLifecycleEvent event) throws Exception {
        return LiveLifecyclePresenter.isSameEvent(expectedEvent, event);
    }
}
