package com.yxcorp.gifshow.detail.musicstation.slideplay;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.musicsheet.detail.MusicSheetFragment;

/**
 * The music sheet screen ("recommended for you" songs, or a play list's: its "playListId" extra),
 * opened with the sheet's look (STATION_UI_ELEMENT_CONFIG); its pages know they are on it.
 */
public class MusicSheetActivity extends GifshowActivity {
    public MusicSheetFragment sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            sheet = new MusicSheetFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, sheet).commitNow();
        } else {
            sheet = (MusicSheetFragment) getSupportFragmentManager().findFragmentById(R.id.page_container);
        }
    }

    /** Back first closes the sheet's open panel of songs, as its title does. */
    @Override
    public void onBackPressed() {
        if (sheet != null && sheet.panel != null && sheet.panel.getVisibility() == View.VISIBLE) {
            sheet.showPanel(false);
            return;
        }
        super.onBackPressed();
    }
}
