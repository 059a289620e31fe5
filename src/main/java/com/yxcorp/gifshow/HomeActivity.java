package com.yxcorp.gifshow;

import com.yxcorp.gifshow.activity.GifshowActivity;
import android.os.Bundle;

import com.smile.gifmaker.R;

/**
 * The launcher Activity: shows the home screen in its container.
 */
public class HomeActivity extends GifshowActivity {

    private static HomeActivity sInstance;

    public static HomeActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.home_activity);
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
