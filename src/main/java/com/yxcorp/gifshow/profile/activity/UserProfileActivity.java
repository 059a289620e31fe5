package com.yxcorp.gifshow.profile.activity;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.main.core.profile.fragment.ProfileTabFragment;

/** A user's profile (the app's link kwai://profile/{userId}, as the profile plugin opens it): the profile page for that user. */
public class UserProfileActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            ProfileTabFragment page = new ProfileTabFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ProfileTabFragment.ARG_USER_ID, getIntent().getData().getLastPathSegment());
            page.setArguments(arguments);
            page.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}
