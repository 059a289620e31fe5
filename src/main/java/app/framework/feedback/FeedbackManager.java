package app.framework.feedback;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The cards showing feeds that may get the viewer's negative feedback, registered while they show
 * (the feedback itself reaches them on the app's bus).
 */
public class FeedbackManager {
    public final Set<Object> cards = Collections.newSetFromMap(new WeakHashMap<>());

    public void register(Object card) {
        cards.add(card);
    }

    public void unregister(Object card) {
        cards.remove(card);
    }
}
