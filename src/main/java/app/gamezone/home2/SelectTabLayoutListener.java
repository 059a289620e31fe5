package app.gamezone.home2;

import android.view.ViewTreeObserver;

/**
 * Selects the home's tab after the pager has laid out its new pages.
 */
public class SelectTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GameZoneHomeFragment fragment;
    private final int index;

    public SelectTabLayoutListener(GameZoneHomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        fragment.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.selectTab(index, null);
    }
}
