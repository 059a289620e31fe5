/*
 * Adapts a list of TabInfo to a FragmentPagerAdapter and to the tab strip's tab and id providers.
 * getItem makes a page's fragment from the tab's factory, or else from its class and arguments;
 * instantiateItem records each fragment by position so arguments set later can reach it. Arguments
 * set before a fragment exists wait in pendingArguments and are used by the next getItem for that
 * position. setPrimaryItem tracks the page shown.
 */
package app.kwai.tabs.widget.pager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab pager: one fragment per tab, made from its class and arguments when first
 * shown.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.Tab.TabProvider,
        PagerSlidingTabStrip.Tab.TabIdProvider {
    private final Context context;
    private final List<TabInfo> tabs = new ArrayList<>();
    /**
     * Filled by instantiateItem; getFragment returns null for a position not yet instantiated.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Bundles waiting for a position's fragment; getItem takes and removes them.
     */
    private final SparseArray<Bundle> pendingArguments = new SparseArray<>();

    private Fragment currentFragment;

    public TabFragmentAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    public void setTabs(List<? extends TabInfo> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        // Makes the pager ask getCount and the pages again.
        notifyDataSetChanged();
    }

    /** The pages (tabs) the adapter shows now, in place of those it showed (setTabs under its callers' name). */
    public void setPages(List<? extends TabInfo> pages) {
        setTabs(pages);
    }

    /** Adds the tabs after the ones there. */
    public void addTabs(List<? extends TabInfo> tabs) {
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // A pending bundle wins over the tab's own arguments and is removed at once, so a later
        // getItem for the position falls back to info.arguments.
        Bundle arguments = pendingArguments.get(position, info.arguments);
        pendingArguments.remove(position);
        // A factory returning null falls back to instantiating the class; a factory's fragment
        // does not get the pending arguments, though they are still dropped.
        if (info.tab.fragmentFactory != null) {
            Fragment made = info.tab.fragmentFactory.create(info);
            if (made != null) {
                return made;
            }
        }
        return Fragment.instantiate(context, info.fragmentClass.getName(), arguments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Id from the tab id's hash, so FragmentPagerAdapter names its saved fragments by tab
        // rather than by position.
        return tabs.get(position).tab.getTabId().hashCode();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /** The page shown (the pager's primary item), null before it shows one. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Any object that is not a Fragment sets the current page to null.
        currentFragment = object instanceof Fragment ? (Fragment) object : null;
    }

    /** setFragmentArguments under the name some pages call. */
    public void setArguments(int position, Bundle arguments) {
        setFragmentArguments(position, arguments);
    }

    /** Arguments for the page at the position: given to its fragment now, or when it is made. */
    public void setFragmentArguments(int position, Bundle arguments) {
        if (arguments == null) {
            return;
        }
        Fragment fragment = fragments.get(position);
        // Only a recorded fragment that already has an arguments bundle is merged into; otherwise
        // the bundle waits, replacing any earlier pending one for that position.
        if (fragment != null && fragment.getArguments() != null) {
            fragment.getArguments().putAll(arguments);
        } else {
            pendingArguments.put(position, arguments);
        }
    }

    @Override
    public PagerSlidingTabStrip.Tab getTab(int position) {
        return tabs.get(position).tab;
    }

    @Override
    public String getTabId(int position) {
        return tabs.get(position).tab.getTabId();
    }

    public int getTabPosition(String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tab.getTabId().equals(tabId)) {
                return i;
            }
        }
        // -1 when no tab has the id; with duplicate ids the first position wins.
        return -1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tab.getTitle();
    }
}
