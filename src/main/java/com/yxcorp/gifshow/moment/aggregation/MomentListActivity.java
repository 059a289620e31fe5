/*
 * Opens a screen with the owner's moment list fragment for the signed-in user, built from
 * QCurrentUser.ME. onCreate builds the user and page info, hands them to the fragment, starts a
 * profile load and attaches the fragment. onDestroy releases the profile source.
 */
package com.yxcorp.gifshow.moment.aggregation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.moment.list.OwnerMomentFragment;
import app.profile.PhotoParam;
import app.profile.ProfilePageInfo;

/** The signed-in user's moments on a screen of their own (their count from their profile). */
public class MomentListActivity extends GifshowActivity {
    /** The user's profile (their moments' count), loaded as the screen opens. */
    public app.profile.state.ProfileDataSource profile;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MomentListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // On a fresh start only: after recreation the fragment manager restores the fragment,
        // profile stays null, and onDestroy skips the release.
        if (savedInstanceState == null) {
            QCurrentUser me = QCurrentUser.ME;
            ProfilePageInfo pageInfo = new ProfilePageInfo();
            pageInfo.mUser = new User(me.getId(), me.getName(), null, me.getAvatar(), me.getAvatars());
            OwnerMomentFragment fragment = new OwnerMomentFragment();
            fragment.setPhotoParam(new PhotoParam(pageInfo.mUser, pageInfo));
            profile = new app.profile.state.ProfileDataSource(pageInfo.mUser);
            // Each status with state 2 calls notifyChanged() on the user object that the fragment
            // was given.
            profile.observeStatus().filter(status -> status.state == 2).subscribe(status -> pageInfo.mUser.notifyChanged());
            profile.load();
            // commitNow attaches the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        if (profile != null) {
            profile.release();
        }
        super.onDestroy();
    }
}
