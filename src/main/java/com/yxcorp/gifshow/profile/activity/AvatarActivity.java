/*
 * Opens a full-screen page showing a user's avatar at the big size on a black background. start
 * puts the user in the intent, and onCreate reads it back and binds the image.
 */
package com.yxcorp.gifshow.profile.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import app.model.user.UserRelationState;
import biz.util.FileUtil;

/** A user's avatar, shown large on its own page (from the profile and its edit page). */
public class AvatarActivity extends GifshowActivity {
    public static final String EXTRA_USER = "user";

    /**
     * Puts the user under EXTRA_USER, which is where onCreate looks for it.
     */
    public static void start(GifshowActivity activity, User user, UserRelationState profile, boolean fromProfile,
            boolean editable, Object source) {
        activity.startActivity(new android.content.Intent(activity, AvatarActivity.class).putExtra(EXTRA_USER, user));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KwaiImageView avatar = new KwaiImageView(this);
        avatar.setBackgroundColor(0xFF000000);
        setContentView(avatar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        User user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        // With no user in the intent, the page stays a plain black view.
        if (user != null) {
            FileUtil.bindAvatar(avatar, user, AvatarSize.BIG);
        }
    }
}
