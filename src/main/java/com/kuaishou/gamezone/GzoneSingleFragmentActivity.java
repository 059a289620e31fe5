package com.kuaishou.gamezone;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * A game zone page on its own screen: the page whose fragment class its "KEY_FRAGMENT" extra
 * names, with its extras as the page's arguments, opened from the source its "utm_source" names.
 */
public class GzoneSingleFragmentActivity extends GifshowActivity {
    public static final String KEY_FRAGMENT = "KEY_FRAGMENT";

    public Fragment fragment;

    public String getUtmSource() {
        return getIntent().getStringExtra("utm_source");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(KEY_FRAGMENT);
            try {
                fragment = (Fragment) Class.forName(name).newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no game zone page " + name, e);
            }
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }
}
