package com.yxcorp.plugin.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import app.util.CommonUtils;

/**
 * A search card's user avatar: the round picture with, over it, the live tag while the user is
 * live, the follow button while not followed, or the relation once followed. A tap on the follow
 * button, on a live avatar or on the avatar is told to the user click listener as such.
 */
public class UserAvatarView extends FrameLayout {
    /** Told of a tap on the avatar: on its live tag (live) or its follow button (follow), else on the user. */
    public interface UserClickListener {
        void onUserClick(View view, boolean live, boolean follow);
    }

    public User user;
    public final View avatar;
    public final View followButton;
    public final View liveTag;
    public final View followedView;
    private UserClickListener userClickListener;

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        KwaiBindableImageView picture = new KwaiBindableImageView(context);
        picture.setBackgroundColor(0xFFCCCCCC);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(context.getResources());
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        picture.setHierarchy(hierarchy);
        avatar = picture;
        addView(picture, new LayoutParams(size, size, Gravity.CENTER));
        TextView live = new TextView(context);
        live.setText("LIVE");
        live.setTextColor(Color.WHITE);
        live.setBackgroundColor(0xFFFE3666);
        live.setVisibility(GONE);
        liveTag = live;
        addView(live, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageView follow = new ImageView(context);
        follow.setImageResource(android.R.drawable.ic_input_add);
        follow.setBackgroundColor(0xFFFE3666);
        followButton = follow;
        addView(follow, new LayoutParams(size / 3, size / 3, Gravity.BOTTOM | Gravity.END));
        TextView followed = new TextView(context);
        followed.setTextColor(0xFF888888);
        followed.setVisibility(GONE);
        followedView = followed;
        addView(followed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        picture.setOnClickListener(view -> tell(view, liveTag.getVisibility() == VISIBLE, false));
        follow.setOnClickListener(view -> tell(view, false, true));
    }

    private void tell(View view, boolean live, boolean follow) {
        if (userClickListener != null) {
            userClickListener.onUserClick(view, live, follow);
        }
    }

    public void setUserClickListener(UserClickListener listener) {
        userClickListener = listener;
    }

    /** Back to the plain round picture (no live border). */
    public void resetAvatar() {
        GenericDraweeHierarchy hierarchy = ((KwaiBindableImageView) avatar).getHierarchy();
        if (hierarchy != null) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
    }

    /** The follow button while not followed, else the relation. */
    public void updateFollowState(User user, boolean followed) {
        followButton.setVisibility(followed ? GONE : VISIBLE);
        if (followed) {
            CommonUtils.bindRelation(user, followedView);
        } else {
            followedView.setVisibility(GONE);
        }
    }
}
