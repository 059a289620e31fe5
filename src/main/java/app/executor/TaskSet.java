package app.executor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names of tasks in one state, safe to use from several threads.
 */
public class TaskSet<T> {
    private final Set<T> items = new LinkedHashSet<>();

    public synchronized boolean add(T item) {
        return items.add(item);
    }

    public synchronized boolean remove(T item) {
        return items.remove(item);
    }

    public synchronized boolean contains(T item) {
        return items.contains(item);
    }
}
