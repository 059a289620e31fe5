package app.search.result;

import app.search.SearchFilterData;

import java.util.ArrayList;
import java.util.List;

/**
 * The result pages of a search under their tabs, with the modules of the page of all results and
 * whether that page shows recommended users.
 */
public class SearchResultContainerFragment extends SearchTabHostFragment {
    /** The modules the page of all results shows (its sections' names, for the logs). */
    public static class ModuleInfo {
        public final List<String> modules = new ArrayList<>();
    }

    public final ModuleInfo moduleInfo = new ModuleInfo();
    public boolean showingPymk;

    /** Shows the tab of the filter; null shows the first tab. */
    public void selectTab(SearchFilterData filter) {
        switchTab(filter == null ? TABS[0] : filter);
    }

    public void switchToTab(SearchFilterData filter, boolean smooth) {
        selectTab(filter);
    }
}
