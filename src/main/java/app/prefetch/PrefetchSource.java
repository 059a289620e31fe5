package app.prefetch;

import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A source of the feeds to load ahead: items emits the current list.
 */
public class PrefetchSource {
    public final BehaviorSubject<List<PrefetchItem>> items = BehaviorSubject.create();
}
