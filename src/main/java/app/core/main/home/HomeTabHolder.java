package app.core.main.home;

import androidx.fragment.app.Fragment;

import app.feed.exposure.HomeTab;

/**
 * A top tab of the home page that is one of the HomeTab tabs, with the page fragment it opens.
 */
public class HomeTabHolder extends TabHolder {
    public final HomeTab tab;
    public final Class<? extends Fragment> fragmentClass;

    public HomeTabHolder(TabRegistry registry, HomeTab tab, Class<? extends Fragment> fragmentClass) {
        super(registry);
        this.tab = tab;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public String getTabId() {
        return tab.mTabId;
    }

    @Override
    public CharSequence getTitle(boolean withOperationTab) {
        return tab.getTitle(withOperationTab);
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }
}
