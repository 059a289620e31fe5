package app.live.recommend;

import android.widget.CompoundButton;

/** The follow button turned by the viewer follows or unfollows the anchor. */
public class FollowStateChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveAudienceEndFragment fragment;

    public FollowStateChangeListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.followUser(checked);
    }
}
