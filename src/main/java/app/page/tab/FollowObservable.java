package app.page.tab;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Follows the state of a page: active while it is resumed, selected while it is the page its
 * pager or tab host shows (a page outside one counts as selected while active), and loaded once
 * its content is in.
 */
public class FollowObservable {
    public final Object host;
    protected final BehaviorSubject<Boolean> active = BehaviorSubject.createDefault(false);
    protected final BehaviorSubject<Boolean> loaded = BehaviorSubject.createDefault(false);

    @SuppressWarnings("unchecked")
    public FollowObservable(Object host) {
        this.host = host;
        if (host instanceof LifecycleProvider) {
            ((LifecycleProvider<FragmentEvent>) host).lifecycle().subscribe(event -> {
                if (event == FragmentEvent.RESUME) {
                    active.onNext(true);
                } else if (event == FragmentEvent.PAUSE) {
                    active.onNext(false);
                }
            }, error -> { });
        }
        if (host instanceof FollowObservable) {
            ((FollowObservable) host).observeActive().subscribe(active::onNext, error -> { });
        }
    }

    public boolean isActive() {
        return active.getValue();
    }

    public Observable<Boolean> observeActive() {
        return active.distinctUntilChanged();
    }

    public boolean isSelected() {
        return host instanceof BaseFragment ? ((BaseFragment) host).isPageSelect() : isActive();
    }

    public Observable<Boolean> observeSelected() {
        return host instanceof BaseFragment ? ((BaseFragment) host).observePageSelectChanged() : observeActive();
    }

    public Observable<Boolean> observePageSelect() {
        return observeSelected();
    }

    /** The page shows to the viewer: active and selected. */
    public boolean isFollowing() {
        return isActive() && isSelected();
    }

    public Observable<Boolean> observeState() {
        return observeActive();
    }

    public Observable<Boolean> observe() {
        return observeActive();
    }

    public Observable<Boolean> observeFollow() {
        return Observable.merge(observeActive(), observeSelected()).map(x -> isFollowing()).distinctUntilChanged();
    }

    public void setLoaded(boolean isLoaded) {
        loaded.onNext(isLoaded);
    }

    public boolean isLoaded() {
        return loaded.getValue();
    }

    public Observable<Boolean> observeLoaded() {
        return loaded.distinctUntilChanged();
    }
}
