package app.live.recommend;

import android.view.View;

/** A tap on the recommendations' bar stops their auto play and count down. */
public class BottomBarClickListener implements View.OnClickListener {
    public final LiveAudienceEndFragment fragment;

    public BottomBarClickListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.recommendController != null) {
            fragment.recommendController.resetRecommend();
        }
    }
}
