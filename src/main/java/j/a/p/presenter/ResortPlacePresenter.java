/*
 * Fills two header text views from the LocationProvider's current place, then draws them again on
 * each change of placeLiveData, with the subscription kept in disposables. Each view lists its
 * places' names.
 */
package j.a.p.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.common.model.place.HotResortResponse;
import io.reactivex.internal.functions.Functions;
import j.a.p.location.LocationProvider;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the hot places and the resorts of LocationProvider.placeLiveData in the page's header,
 * each time they change; the header hides while there are none.
 */
public class ResortPlacePresenter extends PresenterManager {
    @Inject
    public LocationProvider locationProvider;

    public TextView hotPlacesView;
    public TextView resortsView;

    @Override
    public Object getObjectByTag(String tag) {
        // Supplies the dedicated ResortPlacePresenterInjector for the "injector" tag; any other
        // tag gives null.
        return tag.equals("injector") ? new ResortPlacePresenterInjector() : null;
    }

    @Override
    public void doBindView(View rootView) {
        hotPlacesView = rootView.findViewById(R.id.hot_places);
        resortsView = rootView.findViewById(R.id.resorts);
    }

    @Override
    public void onBind() {
        // Draws once with the current value, so the views are filled before the first change
        // arrives. Errors of the change stream are swallowed.
        showPlaces(locationProvider.getPlace());
        disposables.add(locationProvider.placeLiveData.changes().subscribe(this::showPlaces, Functions.emptyConsumer()));
    }

    public void showPlaces(HotResortResponse place) {
        // A null response clears and hides both views.
        showNames(hotPlacesView, place == null ? null : place.mHotPlaces);
        showNames(resortsView, place == null ? null : place.mResorts);
    }

    private static void showNames(TextView view, List<HotResortResponse.Place> places) {
        List<String> names = new ArrayList<>();
        if (places != null) {
            for (HotResortResponse.Place place : places) {
                names.add(place.mName);
            }
        }
        // Names are separated by two spaces, so ["Lake", "Hill"] gives "Lake  Hill". An empty list
        // gives "" and the view is hidden.
        view.setText(String.join("  ", names));
        view.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
