/*
 * A presenter that draws the injected resort list onto a Baidu MapView. doBindView finds the map
 * view, and it must run before onBind, which reads mapView. The markers use a bitmap generated in
 * code, not a drawable resource.
 */
package j.a.p.presenter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import j.a.p.location.ResortPlace;
import j.a.p.location.ResortPlaceList;
import mvps.presenter.PresenterManager;

/** Marks each resort of the page on its map and centres the map on the first one. */
public class MapPresenter extends PresenterManager {
    /**
     * The map zoom level used when centring on the first resort.
     */
    public static final float RESORT_ZOOM = 12f;

    @Inject
    public ResortPlaceList resortPlaceList;
    public MapView mapView;

    @Override
    public void doBindView(android.view.View view) {
        mapView = view.findViewById(R.id.map_view);
    }

    @Override
    public void onBind() {
        for (ResortPlace place : resortPlaceList.places) {
            mapView.getMap().addMarker(new Marker(new LatLng(place.mLatitude, place.mLongitude), new BitmapDescriptor(markerBitmap())))
                    .setTitle(place.mName);
        }
        // Guards get(0): with no resorts the map keeps its current position.
        if (!resortPlaceList.places.isEmpty()) {
            ResortPlace first = resortPlaceList.places.get(0);
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new LatLng(first.mLatitude, first.mLongitude)).zoom(RESORT_ZOOM).build()));
        }
    }

    /**
     * Creates a new 24x24 solid red bitmap on every call, so each marker gets its own.
     */
    private static Bitmap markerBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a new FieldInjector each time; any other tag
        // gives null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
