package app.lifecycle;

import io.reactivex.Observable;

/** A page whose lifecycle events its parts follow. */
public interface LifecycleSource {
    Observable<?> lifecycle();
}
