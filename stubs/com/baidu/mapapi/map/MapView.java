package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

/**
 * Stand-in for the map SDK's map view (a renderer): a TextureMapView that follows its page's
 * lifecycle (created, resumed, paused, destroyed) and keeps whether its custom style is on. No tile
 * is drawn.
 */
public class MapView extends TextureMapView {
    public boolean created;
    public boolean resumed;
    public boolean destroyed;
    public boolean customStyleEnabled = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Context context, Bundle savedState) {
        created = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("map_view_created", created);
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnabled = enable;
    }
}
