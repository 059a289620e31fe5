/*
 * Shows a list of places near the device and returns the one tapped. onCreate takes the device's
 * position, or a default point, and asks the server for hot places and resorts around it. It fills
 * the places list and the adapter in the same order, so a row's position indexes its place.
 * onPlaceClick turns that place into a Location result and finishes. onDestroy cancels the request
 * if the screen closes first.
 */
package com.yxcorp.gifshow.plugin.impl.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.kuaishou.android.model.mix.Location;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.core.common.model.place.HotResortResponse;
import app.core.map.util.MapDefaults;
import app.network.ResponseMapper;
import app.player.config.PlayerConfig;
import app.rx.ErrorConsumer;
import app.service.config.ProcessorConfig;
import app.singleton.SingletonRegistry;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place: the places around the device (the map's default point while it has no position), titled by the
 * caller's "page_title"; the one tapped goes back as the "location" extra (a Location).
 */
public class LocationPickerActivity extends GifshowActivity {
    /**
     * Kept parallel to the adapter's names, so row i shows places.get(i).mName and a click looks
     * it up by position.
     */
    private final List<HotResortResponse.Place> places = new ArrayList<>();
    /**
     * Held so onDestroy can cancel the request while it is still pending.
     */
    private Disposable placesDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_picker_activity);
        ((TextView) findViewById(R.id.location_picker_title)).setText(getIntent().getStringExtra("page_title"));
        ListView list = findViewById(R.id.location_picker_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onPlaceClick(places.get(position)));
        PlayerConfig here = ProcessorConfig.getInstance().locate();
        // With no known position, the map's default point is used instead.
        LatLng point = here != null ? new LatLng(here.mLatitude, here.mLongitude) : MapDefaults.DEFAULT_LAT_LNG;
        // The request takes longitude before latitude, both passed as strings.
        placesDisposable = ResponseMapper.unwrap(SingletonRegistry.get(KwaiApiService.class)
                .getHotAndResortPlace(String.valueOf(point.longitude), String.valueOf(point.latitude)))
                .subscribe(response -> {
                    // Hot places come first, then resorts. With two hot places and one resort,
                    // rows 0 and 1 are hot places and row 2 is the resort.
                    places.addAll(response.mHotPlaces);
                    places.addAll(response.mResorts);
                    for (HotResortResponse.Place place : places) {
                        adapter.add(place.mName);
                    }
                }, new ErrorConsumer());
    }

    @Override
    protected void onDestroy() {
        if (placesDisposable != null) {
            // Disposing stops the response callback from filling the adapter after the screen is
            // gone.
            placesDisposable.dispose();
        }
        super.onDestroy();
    }

    private void onPlaceClick(HotResortResponse.Place place) {
        Location location = new Location();
        location.mId = place.mId;
        location.mTitle = place.mName;
        location.latitude = place.mLatitude;
        location.longitude = place.mLongitude;
        setResult(RESULT_OK, new Intent().putExtra("location", location));
        finish();
    }
}
