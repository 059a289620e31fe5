package com.yxcorp.gifshow.nearby.stagger;

import app.page.tab.FollowObservable;
import app.shared.feature.city.model.CityInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The home's local page as its presenters share it: selected while the page shows, its state
 * (4 back to the home city), the city it shows, and whether a city-moved tip is due next refresh.
 */
public class HomeLocalPageState extends FollowObservable {
    public CityInfo city;
    public int state;
    public final PublishSubject<Boolean> showTipSubject = PublishSubject.create();
    /** The same subject, under the refresh tip's name. */
    public final PublishSubject<Boolean> mMigrateTipShowing = showTipSubject;
    /**
     * What the next refresh of the page has to apply: 1 a sign-in, 2 a sign-out, 3 a move to
     * another city, 4 a move back to the local city. Each flag added is told on mRefreshFlagSubject.
     */
    public final android.util.SparseBooleanArray mFlags = new android.util.SparseBooleanArray();
    public final io.reactivex.subjects.BehaviorSubject<Boolean> mRefreshFlagSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public HomeLocalPageState(Object page) {
        super(page);
    }

    public void updateState(int state) {
        this.state = state;
    }

    /** The page's selection as it changes. */
    public Observable<Boolean> selectedChanges() {
        return observeSelected();
    }

    public void addFlag(int flag) {
        mFlags.put(flag, true);
        mRefreshFlagSubject.onNext(true);
    }

    public boolean hasFlags() {
        return mFlags.size() > 0;
    }
}
