package com.yxcorp.gifshow.density;

import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * An activity whose resources follow the app's density settings (the record page's).
 */
public class KwaiDensityAdaptActivity extends GifshowActivity {
}
