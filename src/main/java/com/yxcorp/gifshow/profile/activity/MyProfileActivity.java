package com.yxcorp.gifshow.profile.activity;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import kwai.profile.mytab.MyProfileFragment;

/** The signed-in user's profile on its own screen (the app's link kwai://myprofile): the "me" tab's page. */
public class MyProfileActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            MyProfileFragment page = new MyProfileFragment();
            page.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}
