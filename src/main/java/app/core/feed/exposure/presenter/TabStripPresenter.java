/*
 * On bind, walks every registered tab once in registry order and sets its view GONE when the tab
 * is hidden and VISIBLE otherwise. Later changes to a tab's hidden flag show only at the next
 * bind.
 */
package app.core.feed.exposure.presenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.core.main.home.TabHolder;
import app.core.main.home.TabRegistry;
import mvps.presenter.PresenterManager;

/**
 * The home page's tab strip: a hidden tab's view is not shown.
 */
public class TabStripPresenter extends PresenterManager {
    public final ViewPager viewPager;
    public final PagerSlidingTabStrip tabStrip;
    public final TabRegistry tabRegistry;
    public final boolean isNasaHome;

    public TabStripPresenter(ViewPager viewPager, PagerSlidingTabStrip tabStrip, TabRegistry tabRegistry, boolean isNasaHome) {
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
        this.tabRegistry = tabRegistry;
        this.isNasaHome = isNasaHome;
    }

    @Override
    public void onBind() {
        for (int i = 0; i < tabRegistry.getTabCount(); i++) {
            TabHolder tab = tabRegistry.getTab(i);
            View view = tab.viewProvider.get();
            // A tab whose view provider yields null is skipped, so its visibility stays as it was.
            if (view != null) {
                view.setVisibility(tab.hidden ? View.GONE : View.VISIBLE);
            }
        }
    }
}
