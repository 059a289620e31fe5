package app.gamezone;

import com.yxcorp.gifshow.widget.viewpager.CustomViewPager;

/**
 * A swipe past a game zone tab page's first page closes its screen.
 */
public class SwipeOutListener implements CustomViewPager.OnSwipeOutListener {
    private final GameZoneBaseTabFragment fragment;

    public SwipeOutListener(GameZoneBaseTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeOutAtStart() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onSwipeOutAtEnd() {
    }
}
