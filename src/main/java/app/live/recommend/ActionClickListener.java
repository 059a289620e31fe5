package app.live.recommend;

import android.view.View;

/** The end page's action button (a course's next lesson) opens the anchor's profile. */
public class ActionClickListener implements View.OnClickListener {
    public final LiveAudienceEndFragment fragment;

    public ActionClickListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onProfileClick(view);
    }
}
