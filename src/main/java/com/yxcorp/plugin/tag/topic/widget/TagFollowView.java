package com.yxcorp.plugin.tag.topic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * A tag page's follow button: "Follow" or "Following", in the style of the page's head (light text
 * over a head picture). The callback hears each state it shows.
 */
public class TagFollowView extends TextView {
    /** Told when the button shows a follow state. */
    public interface OnTagFollowCallback {
        void onFollowStateShown(TagFollowView view, boolean followed);
    }

    public boolean followed;
    public boolean hasHeadPic;
    public OnTagFollowCallback callback;

    public TagFollowView(Context context) {
        this(context, null);
    }

    public TagFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        showUnfollowed();
    }

    public void setOnTagFollowCallback(OnTagFollowCallback callback) {
        this.callback = callback;
    }

    public void setFollowed(boolean followed) {
        if (followed) {
            showFollowed();
        } else {
            showUnfollowed();
        }
    }

    public void setHasHeadPic(boolean hasHeadPic) {
        this.hasHeadPic = hasHeadPic;
    }

    public void showFollowed() {
        followed = true;
        setText(R.string.follow_card_followed);
        refreshStyle();
        if (callback != null) {
            callback.onFollowStateShown(this, true);
        }
    }

    public void showUnfollowed() {
        followed = false;
        setText(R.string.follow_card_follow);
        refreshStyle();
        if (callback != null) {
            callback.onFollowStateShown(this, false);
        }
    }

    /** Followed is grey; not followed is the follow colour; text is light over a head picture. */
    public void refreshStyle() {
        setBackgroundColor(followed ? Color.parseColor("#33888888") : Color.parseColor("#FFFE3666"));
        setTextColor(hasHeadPic || !followed ? Color.WHITE : Color.parseColor("#FF222222"));
    }

    /** Back to a plain unfollowed button with no listeners. */
    public void reset() {
        callback = null;
        setOnClickListener(null);
        showUnfollowed();
    }
}
