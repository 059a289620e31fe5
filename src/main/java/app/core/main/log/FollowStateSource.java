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

    /** The page's visibility, as its feeds follow it. */
    public Observable<Boolean> getPageObservable() {
        return observeVisibility();
    }

    /** The page's visibility, as its game header follows it. */
    public Observable<Boolean> getDataObservable() {
        return observeVisibility();
    }

    public boolean isDataReady() {
        return isLoaded();
    }

    public boolean getState() {
        return isVisible();
    }

    public Observable<Boolean> getStateObservable() {
        return observeActive();
    }

    /** The page's selection as it changes (the home's bubbles go at a tab switch). */
    public Observable<Boolean> observe() {
        return observeSelected();
    }
}
