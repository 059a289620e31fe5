/*
 * Shows a Baidu map that is driven by a MapPresenter. onViewCreated looks up the MapView, creates
 * the presenter on the view and binds it to a ResortPlaceList built from the "resort_places"
 * argument. The remaining lifecycle callbacks are forwarded to the map view, and each is skipped
 * while the view is absent. onViewCreated runs before onActivityCreated, so the map view is
 * already found when map.onCreate is called. onDestroyView also tears down the presenter.
 */
package travel.poi;

import com.smile.gifmaker.R;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;

import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import j.a.p.location.ResortPlaceList;
import j.a.p.presenter.MapPresenter;
import mvps.presenter.PresenterManager;
import app.framework.network.NetworkUtils;

import java.util.ArrayList;

public class MapFragment extends BaseFragment {

    public MapView mapView;

    @Override
    public int getPage() {
        return 32079;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, 2131493796, viewGroup, false);
    }
    public MapPresenter mapPresenter;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        MapView map = this.mapView;
        if (map != null) {
            // Passes the saved-state bundle so the map can restore what onSaveInstanceState wrote
            // into it.
            map.onCreate(getContext(), bundle);
        }
    }

    @Override
    public void onDestroyView() {
        MapView map;
        // The map is destroyed only on Lollipop or later and only when it was found. When the
        // network is connected, the custom map style is switched off before onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (map = this.mapView) != null) {
            if (NetworkUtils.isConnected()) {
                map.setMapCustomStyleEnable(false);
            }
            this.mapView.onDestroy();
        }
        ((PresenterManager) this.mapPresenter).destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MapView map = this.mapView;
        if (map != null) {
            map.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MapView map = this.mapView;
        if (map != null) {
            map.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        MapView map = this.mapView;
        if (map != null) {
            map.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The lifecycle forwarders below read this field, so it must be set before
        // onActivityCreated runs.
        this.mapView = (MapView) view.findViewById(R.id.map_view);
        this.mapPresenter = new MapPresenter();
        MapPresenter presenter = this.mapPresenter;
        // create(view) has to come before bind, which hands the presenter its model.
        presenter.create(view);
        ResortPlaceList resortPlaceList = new ResortPlaceList();
        ArrayList parcelableArrayList;
        // A missing arguments bundle and a missing "resort_places" key both end up as an empty
        // list, so the presenter never receives null places.
        if (getArguments() != null) {
            parcelableArrayList = getArguments().getParcelableArrayList("resort_places");
        } else {
            parcelableArrayList = null;
        }
        ArrayList places = parcelableArrayList;
        if (parcelableArrayList == null) {
            places = new ArrayList<>();
        }
        resortPlaceList.places = places;
        PresenterManager manager = this.mapPresenter;
        // The model is passed as a one-element array holding the ResortPlaceList.
        manager.bind(new Object[]{resortPlaceList});
    }
}
