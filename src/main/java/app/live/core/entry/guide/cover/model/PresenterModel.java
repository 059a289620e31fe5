package app.live.core.entry.guide.cover.model;

import io.reactivex.disposables.Disposable;

/** A source of the live entry's cover: whether it can give one, followed while subscribed. */
public interface PresenterModel {
    Disposable subscribe();

    boolean isAvailable();
}
