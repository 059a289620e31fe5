package app.live.recommend;

import android.view.View;

/** A tap on the anchor's cover opens the anchor's profile. */
public class CoverClickListener implements View.OnClickListener {
    public final LiveAudienceEndFragment fragment;

    public CoverClickListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onProfileClick(view);
    }
}
