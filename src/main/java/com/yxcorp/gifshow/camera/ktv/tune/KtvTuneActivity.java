/*
 * Hosts the song picker fragment, added with commitNow so it is in place when onCreate returns;
 * Back closes the search results while their layer shows and leaves the page otherwise.
 */
package com.yxcorp.gifshow.camera.ktv.tune;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The KTV song picker's screen.
 */
public class KtvTuneActivity extends GifshowActivity {
    public KtvTuneFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ktv_tune_activity);
        fragment = new KtvTuneFragment();
        // commitNow attaches the fragment at once, so its view exists before onBackPressed can
        // call closeSearch, which reads getView().
        getSupportFragmentManager().beginTransaction().replace(R.id.ktv_tune_container, fragment).commitNow();
    }

    /** Back first closes the search's results, as their Cancel does. */
    @Override
    public void onBackPressed() {
        // closeSearch sets this layer to GONE, so the next Back leaves the page.
        if (findViewById(R.id.ktv_tune_search_layer).getVisibility() == View.VISIBLE) {
            fragment.closeSearch();
            return;
        }
        super.onBackPressed();
    }
}
