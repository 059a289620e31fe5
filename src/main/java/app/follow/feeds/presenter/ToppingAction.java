package app.follow.feeds.presenter;

import io.reactivex.subjects.PublishSubject;

/**
 * Told when the viewer acted on a follow feeds card (a share, ...): the page keeps the cards acted
 * on at the top when it refreshes; each action carries its delay in ms.
 */
public class ToppingAction {
    public final PublishSubject<Long> actions = PublishSubject.create();
    public int count;

    public void notifyAction(long delayMs) {
        count++;
        actions.onNext(delayMs);
    }
}
