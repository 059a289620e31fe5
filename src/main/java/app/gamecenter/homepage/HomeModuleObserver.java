/*
 * Rebuilds the game home's tab pager from the home view model whenever its module list is
 * delivered, then hides the loading cover and posts DataReadyEvent.
 */
package app.gamecenter.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.game.module.GameModuleFragment;
import app.game.page.PageSelectListener;
import app.gamecenter.data.tab.TabInfo;

/**
 * Builds the game home's tabs once its data arrives: one module page per tab, the tab it opens
 * on holding the modules that came with the data. Without data the loading cover stays to
 * retry.
 */
public class HomeModuleObserver implements Observer<List<ZtGameModuleData>> {
    public final GameHomePageFragment fragment;

    public HomeModuleObserver(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ZtGameModuleData> modules) {
        GameHomePageFragment f = fragment;
        // A null list or a view already gone leaves everything as it was, the loading cover
        // included.
        if (modules == null || f.getView() == null) {
            return;
        }
        // All three collections are cleared first, so a second delivery rebuilds the tabs instead
        // of appending to them.
        f.tabs.clear();
        f.tabs.addAll(f.homeViewModel.tabs);
        f.fragments.clear();
        f.tabPageListeners.clear();
        int selected = 0;
        String[] titles = new String[f.tabs.size()];
        for (int i = 0; i < f.tabs.size(); i++) {
            TabInfo tab = f.tabs.get(i);
            titles[i] = tab.tabName;
            // The tab whose id equals selectedTabId opens first; if none matches, selected stays 0
            // and the first tab opens without initial data.
            boolean isSelected = tab.tabId == f.homeViewModel.selectedTabId;
            GameModuleFragment page = new GameModuleFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("tab_id", tab.tabId);
            arguments.putInt("tab_position", i);
            arguments.putBoolean("is_single_tab", f.tabs.size() == 1);
            arguments.putString("home_page_id", "GC_HOME");
            arguments.putString("tab_name", tab.tabName);
            arguments.putInt("module_fragment_type", 2);
            arguments.putBoolean("tab_show_ugc", tab.showUgc);
            // Only the opening tab gets the delivered modules, the paging state and
            // hasInitialData; the others load their own later. E.g. tabs with ids 5 and 7 and
            // selectedTabId 7 give selected 1, and only the second page holds modules.
            if (isSelected) {
                selected = i;
                arguments.putBoolean("has_more", f.homeViewModel.hasMore);
                arguments.putString("offset", f.homeViewModel.offset);
                page.hasInitialData = true;
                page.initialModules = modules;
            }
            page.setArguments(arguments);
            PageListenerList<PageSelectListener> listeners = new PageListenerList<>();
            listeners.add(page);
            page.pageSelectListeners = listeners;
            // Each page's listener list is keyed by its tab index, which matches its pager
            // position.
            f.tabPageListeners.put(i, listeners);
            f.fragments.add(page);
        }
        f.viewPager = f.getView().findViewById(R.id.home_view_pager);
        f.pagerAdapter = new HomePagerAdapter(f.getChildFragmentManager(), f.fragments, f.tabs);
        f.viewPager.setAdapter(f.pagerAdapter);
        f.viewPager.addOnPageChangeListener(f.pageChangeListener);
        f.viewPager.setCurrentItem(selected, false);
        f.tabLayout.setViewPager(f.viewPager, titles);
        f.tabLayout.setOnTabSelectListener(f.tabSelectedListener);
        f.tabLayout.setOnTabClickListener(f.tabClickListener);
        // The tab strip shows only when there are two or more tabs.
        f.tabLayout.setVisibility(f.tabs.size() > 1 ? View.VISIBLE : View.GONE);
        f.currentTab = selected;
        f.isTabsReady = true;
        f.loadingLayout.hideLoading();
        f.updateTabTheme(selected);
        // Posted last, once the pager, tabs and theme are set, so listeners see ready tabs.
        EventBus.getDefault().post(new DataReadyEvent());
    }
}
