/*
 * Holds the follow feeds' subscriber list; register skips a subscriber already present (by
 * equals), so each is held once, and unregister removes it.
 */
package app.main.client.follow.feeds.data;

import java.util.ArrayList;
import java.util.List;

import app.main.client.follow.shared.subscribe.FeedsSubscriber;

/**
 * The follow feeds' shared store: the subscribers that hear it change.
 */
public class FeedsRepository {
    public final List<FeedsSubscriber> subscribers = new ArrayList<>();

    public void register(FeedsSubscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(FeedsSubscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
