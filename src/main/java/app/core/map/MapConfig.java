package app.core.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's settings: the point it is centred on (null until it has one).
 */
public class MapConfig {
    public LatLng centerLatLng;
}
