/*
 * Opens a user's following or follower list on its own screen. createIntent puts the type and user
 * id under SearchUserFragment's argument keys, and onCreate passes the intent's extras unchanged
 * to the list fragment as its arguments.
 */
package com.yxcorp.gifshow.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.profile.fragment.SearchUserFragment;
import app.profile.fragment.UserFollowListFragment;

/** A user's followings or followers (extras "userId", "type": following or follower) on its own screen. */
public class UserFollowListActivity extends GifshowActivity {
    public static final String TYPE_FOLLOWING = "following";
    public static final String TYPE_FOLLOWER = "follower";

    /**
     * The type string is stored as given, with no check against TYPE_FOLLOWING or TYPE_FOLLOWER.
     */
    public static Intent createIntent(Context context, String type, String userId) {
        return new Intent(context, UserFollowListActivity.class)
                .putExtra(SearchUserFragment.ARG_TYPE, type).putExtra(SearchUserFragment.ARG_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // page and adding another would stack a second copy.
        if (savedInstanceState == null) {
            UserFollowListFragment page = new UserFollowListFragment();
            page.setArguments(getIntent().getExtras());
            page.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}
