/*
 * Shows a place's title, address and coordinates from the starting intent's extras as three lines
 * of one text view.
 */
package com.yxcorp.gifshow.ad.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.yxcorp.gifshow.activity.GifshowActivity;

/** A shop's place: its name, address and coordinates (extras title, address, latitude, longitude). */
public class CommercialLocationPreviewActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView place = new TextView(this);
        // A missing title or address prints as "null", and missing coordinates print as 0.0.
        place.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("address") + "\n"
                + getIntent().getDoubleExtra("latitude", 0) + ", " + getIntent().getDoubleExtra("longitude", 0));
        setContentView(place);
    }
}
