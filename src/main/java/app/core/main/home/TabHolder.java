package app.core.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Supplier;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.feed.exposure.HomeTab;

/**
 * One top tab of the home page: its id and title, the page fragment it opens with its arguments,
 * its place in the pager, whether it is hidden, and the strip view that shows it.
 */
public abstract class TabHolder {
    public final TabRegistry registry;
    public int position;
    public boolean hidden;
    /** Its showing has been logged. */
    public boolean logged;
    @Nullable
    public PagerSlidingTabStrip.Tab stripTab;
    public final Bundle arguments = new Bundle();
    public final Supplier<View> viewProvider = () -> stripTab != null ? stripTab.tabView : null;
    private boolean shown;

    public TabHolder(TabRegistry registry) {
        this.registry = registry;
    }

    public abstract String getTabId();

    public abstract CharSequence getTitle(boolean withOperationTab);

    public abstract Class<? extends Fragment> getFragmentClass();

    /** The tab's view in the strip, once made. */
    @Nullable
    public View getView() {
        return viewProvider.get();
    }

    /** The tab's view in the strip (getView under the name the red point reads). */
    @Nullable
    public View getTabView() {
        return getView();
    }

    /** Hears a tap on the tab, before the strip selects its page. */
    public void setOnClickListener(View.OnClickListener listener) {
        if (stripTab != null) {
            stripTab.tabListener = (tab, position) -> listener.onClick(tab.tabView);
        }
    }

    public String getTabName() {
        return getTabId();
    }

    public String getDescription() {
        return getTabId() + "@" + position + (hidden ? "(hidden)" : "");
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** Whether the nasa home hosts this tab's page inside a container fragment. */
    public boolean needsContainer() {
        return false;
    }

    /** The tab is shown; its first showing tells the registry the tab has loaded. */
    public void onShow() {
        if (!shown) {
            shown = true;
            registry.tabLoadedSubject.onNext(this);
        }
    }

    /** Selects this tab as the one the home opens on. */
    public void onInitialSelected() {
        registry.setCurrentTab(this);
    }

    public static boolean isTab(@Nullable TabHolder holder, @Nullable HomeTab tab) {
        return holder instanceof HomeTabHolder && ((HomeTabHolder) holder).tab == tab;
    }
}
