package app.core.map.util;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's defaults: the point it centres on before it knows a better one.
 */
public final class MapDefaults {
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(39.915, 116.404);

    private MapDefaults() {
    }
}
