package app.live.recommend;

import android.widget.CompoundButton;

/** The follow button's first listener: a turn follows or unfollows the anchor. */
public class FollowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveAudienceEndFragment fragment;

    public FollowCheckedChangeListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.followUser(checked);
    }
}
