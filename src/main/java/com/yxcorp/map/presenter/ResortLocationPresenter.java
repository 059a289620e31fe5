/*
 * On bind, reads the current place from the processor config and stores it as the provider's
 * device position. Only if no map centre is set yet does it also make that place the centre and
 * call onCenterChanged on each place listener. A null place leaves everything as it was, and an
 * existing centre is never overwritten.
 */
package com.yxcorp.map.presenter;

import com.baidu.mapapi.model.LatLng;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.map.listener.PlaceEventListener;
import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;
import j.a.p.location.LocationProvider;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;

/**
 * Locates the device and, when the map has no centre yet, centres it there, telling the place
 * listeners of the move.
 */
public class ResortLocationPresenter extends PresenterManager {
    @Inject
    public LocationProvider locationProvider;

    @Override
    public Object getObjectByTag(String tag) {
        // tag must be non-null; "injector" gets a new injector each call, and any other tag gets
        // null.
        return tag.equals("injector") ? new ResortLocationPresenterInjector() : null;
    }

    @Override
    public void onBind() {
        PlayerConfig place = ProcessorConfig.getInstance().locate();
        if (place == null) {
            return;
        }
        LatLng device = new LatLng(place.mLatitude, place.mLongitude);
        // The device position is updated on every bind, even when the centre is kept.
        locationProvider.locationState.deviceLatLng = device;
        if (locationProvider.mapConfig.centerLatLng == null) {
            locationProvider.mapConfig.centerLatLng = device;
            // Iterates a copy so a listener can unregister itself during the callback.
            for (PlaceEventListener listener : new ArrayList<>(locationProvider.resortInfo.placeEventListeners)) {
                listener.onCenterChanged(device);
            }
        }
    }
}
