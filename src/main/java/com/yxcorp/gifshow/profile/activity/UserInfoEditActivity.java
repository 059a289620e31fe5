/*
 * Opens the edit page for a user's info. The relation state travels in the intent under
 * EXTRA_PROFILE, and onCreate hands all of the intent's extras to the edit fragment as its
 * arguments.
 */
package com.yxcorp.gifshow.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.main.core.profile.edit.UserInfoEditFragment;
import app.model.user.UserRelationState;

/** The signed-in user's info edit page (avatar, name), opened from their profile's sheet. */
public class UserInfoEditActivity extends GifshowActivity {
    public static final String EXTRA_PROFILE = "profile";

    public static Intent createIntent(Context context, UserRelationState profile) {
        return new Intent(context, UserInfoEditActivity.class).putExtra(EXTRA_PROFILE, profile);
    }

    public static void start(Activity activity, UserRelationState profile) {
        activity.startActivity(createIntent(activity, profile));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Runs only on a fresh start, since a recreated activity gets its fragment back from the
        // fragment manager. commitNow attaches the page before onCreate returns.
        if (savedInstanceState == null) {
            UserInfoEditFragment page = new UserInfoEditFragment();
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}
