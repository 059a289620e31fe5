package app.featured;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * What the nasa home's presenters share for one view: whether the home is shown, whether it was
 * opened from a push, and the multi-window mode changes.
 */
public class NasaSessionState {
    public Observable<Boolean> visibilityChanges;
    public boolean fromPush;
    public final PublishSubject<Boolean> multiWindowModeChanges = PublishSubject.create();
}
