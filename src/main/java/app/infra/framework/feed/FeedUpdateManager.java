package app.infra.framework.feed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The cards showing feeds, registered while they show, so that updates of their feeds reach them. */
public class FeedUpdateManager {
    public final Set<Object> cards = Collections.newSetFromMap(new WeakHashMap<>());

    public void register(Object card) {
        cards.add(card);
    }

    public void unregister(Object card) {
        cards.remove(card);
    }
}
