package app.core.map.state;

import com.baidu.mapapi.model.LatLng;

/**
 * Where the device was located (null until it was).
 */
public class LocationState {
    public LatLng deviceLatLng;
}
