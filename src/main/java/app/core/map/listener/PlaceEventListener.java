package app.core.map.listener;

import com.baidu.mapapi.model.LatLng;

/**
 * Hears the map's place move to a new centre.
 */
public interface PlaceEventListener {
    void onCenterChanged(LatLng center);
}
