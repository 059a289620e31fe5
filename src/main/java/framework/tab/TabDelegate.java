package framework.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/**
 * A tab of a game's page: its tab (tabInfo), its page's class and arguments.
 */
public class TabDelegate extends TabInfo<Fragment> {
    public final PagerSlidingTabStrip.Tab tabInfo;

    @SuppressWarnings("unchecked")
    public TabDelegate(PagerSlidingTabStrip.Tab tab, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        super(tab, (Class<Fragment>) fragmentClass, arguments);
        this.tabInfo = tab;
    }

    public PagerSlidingTabStrip.Tab getTabInfo() {
        return tabInfo;
    }
}
