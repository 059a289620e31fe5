/*
 * Bridges the map's PlaceEventListener callback to the presenter: each centre change calls
 * requestHotPlaces with the new LatLng, and nothing here throttles those calls.
 */
package j.a.p.presenter;

import com.baidu.mapapi.model.LatLng;

import app.core.map.listener.PlaceEventListener;

/**
 * Loads the hot places around the map's new centre.
 */
public class HotResortPlaceEventListener implements PlaceEventListener {
    public final HotResortPresenter presenter;

    public HotResortPlaceEventListener(HotResortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCenterChanged(LatLng center) {
        presenter.requestHotPlaces(center);
    }
}
