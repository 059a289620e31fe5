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
}
