/*
 * Declares the tag actions other parts call: following or unfollowing a tag by its id, and opening
 * a music's tag page.
 */
package com.yxcorp.gifshow.plugin.impl.tag;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;
import app.reco.tag.follow.FollowEvent.FollowSource;

/**
 * Tags: their pages and follows.
 */
public interface TagPlugin extends AvailabilityChecker {
    void followTag(String tagId, FollowSource source);

    void unfollowTag(String tagId, FollowSource source);

    /**
     * The implementation starts the page for a result, and requestCode lets the caller match that
     * result.
     */
    void goToMusicTag(GifshowActivity activity, Music music, int source, int requestCode, String photoId);
}
