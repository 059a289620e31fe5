package com.yxcorp.gifshow.plugin.impl.tag;

import android.content.Intent;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import app.reco.tag.follow.FollowEvent.FollowSource;
import app.view.util.AppUtils;

/**
 * The tag plugin: follows go through the app's own tag follow requests (AppUtils.startFollow and
 * startUnfollow, which announce the follow events and send the request); the music tag page is
 * the app's TagMusicActivity, started with the music, the source and the photo it was opened from.
 */
public class TagPluginImpl implements TagPlugin {
    public static final String EXTRA_MUSIC = "music";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_PHOTO_ID = "photo_id";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void followTag(String tagId, FollowSource source) {
        AppUtils.startFollow(tagId, source);
    }

    @Override
    public void unfollowTag(String tagId, FollowSource source) {
        AppUtils.startUnfollow(tagId, source);
    }

    @Override
    public void goToMusicTag(GifshowActivity activity, Music music, int source, int requestCode, String photoId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TagMusicActivity.class).putExtra(EXTRA_MUSIC, music)
                .putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_PHOTO_ID, photoId);
        activity.startActivityForResult(intent, requestCode);
    }
}
