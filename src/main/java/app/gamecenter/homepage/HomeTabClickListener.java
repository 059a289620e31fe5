package app.gamecenter.homepage;

import com.kwai.game.core.combus.ui.widgets.slidingtab.SlidingTabLayout;

/**
 * A tap on a tab of the game home stops its pending auto load, since the user chose a tab.
 */
public class HomeTabClickListener implements SlidingTabLayout.OnTabClickListener {
    public final GameHomePageFragment fragment;

    public HomeTabClickListener(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTabClick(int position) {
        fragment.autoSwitch = false;
        fragment.handler.removeCallbacks(fragment.autoLoadTask);
        return false;
    }
}
