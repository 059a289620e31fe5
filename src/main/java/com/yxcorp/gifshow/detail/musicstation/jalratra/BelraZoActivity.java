package com.yxcorp.gifshow.detail.musicstation.jalratra;

import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The music sheet screen ("recommended for you" songs), opened with the sheet's look
 * (STATION_UI_ELEMENT_CONFIG); its pages know they are on it.
 */
public class BelraZoActivity extends GifshowActivity {
}
