package app.core.main.log;

import app.page.tab.FollowObservable;

import io.reactivex.Observable;

/** The state of a page as its lazy content and logs follow it: visible while it shows. */
public class FollowStateSource extends FollowObservable {
    public FollowStateSource(Object host) {
        super(host);
    }

    public boolean isVisible() {
        return isFollowing();
    }

    public boolean isEnabled() {
        return isActive();
    }

    public Observable<Boolean> observeVisibility() {
        return Observable.combineLatest(observeActive(), observeSelected().startWith(isSelected()),
                (isActive, isSelected) -> isActive && isSelected).distinctUntilChanged();
    }

    public Observable<Boolean> observeEnabled() {
        return observeActive();
    }

    public Observable<Boolean> getStateObservable() {
        return observeActive();
    }
}
