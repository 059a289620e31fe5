package app.home.local;

import io.reactivex.subjects.BehaviorSubject;

/** The local tab's red dot (a user moved to another city): shown or not, as the tab follows it. */
public class RedDotState {
    public boolean shown;
    public RedDotSource source;
    public final BehaviorSubject<Boolean> changes = BehaviorSubject.createDefault(false);

    public boolean isShown() {
        return source != null ? source.isShown() : shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        changes.onNext(shown);
    }
}
