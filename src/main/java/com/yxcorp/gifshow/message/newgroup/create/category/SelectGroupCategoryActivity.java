/*
 * Hosts SimpleCloseFragment in a page container and hands it all launch extras. start sends
 * "from_edit" and the current "select_tag" from the current activity, and the result comes back
 * through the ActivityCallback.
 */
package com.yxcorp.gifshow.message.newgroup.create.category;

import android.content.Intent;
import android.os.Bundle;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;
import app.message.group.notice.SimpleCloseFragment;

/** Picks a group's category among the server's (SimpleCloseFragment's list); the one tapped goes back as "select_tag". */
public class SelectGroupCategoryActivity extends GifshowActivity {
    public static void start(boolean fromEdit, String selectedTag, int requestCode, ActivityCallback callback) {
        // The current activity must be a GifshowActivity, or the cast throws ClassCastException.
        GifshowActivity activity = (GifshowActivity) ActivityContext.instance.getCurrentActivity();
        activity.startActivityForCallback(new Intent(activity, SelectGroupCategoryActivity.class)
                .putExtra("from_edit", fromEdit).putExtra("select_tag", selectedTag), requestCode, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Only on a first launch: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            SimpleCloseFragment fragment = new SimpleCloseFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }
}
