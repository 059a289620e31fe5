/*
 * Opens the system picker for any image as soon as it starts. When a picture comes back, it posts
 * the picture's content URI as a GroupAvatarEvent on the default EventBus. The activity finishes
 * either way and shows no UI of its own.
 */
package com.yxcorp.gifshow.message.newgroup.manage;

import android.content.Intent;
import android.os.Bundle;

import com.yxcorp.gifshow.activity.GifshowActivity;

import org.greenrobot.eventbus.EventBus;

import app.client.main.message.group.manage.GroupAvatarEvent;

/** Picks a group's new avatar among the device's pictures and tells of it (GroupAvatarEvent). */
public class GroupAvatarActivity extends GifshowActivity {
    public static void start(GifshowActivity activity, String avatarUrl) {
        activity.startActivity(new Intent(activity, GroupAvatarActivity.class).putExtra("avatar_url", avatarUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForCallback(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1, (requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                EventBus.getDefault().post(new GroupAvatarEvent(data.getData().toString()));
            }
            // Finishes on cancel too, so a dismissed picker leaves no blank activity behind.
            finish();
        });
    }
}
