package app.framework.module.live;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The live covers shown now: they observe live changes while shown.
 */
public class LiveCoverEvent {
    public final Set<Object> observers = new CopyOnWriteArraySet<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
