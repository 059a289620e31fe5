package search.callback;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;
import app.search.SearchFilterData;
import app.search.result.SearchResultFragment;
import app.search.result.SearchTabHostFragment;

/** What a result page does with a removed section item or a chosen filter. */
public final class SearchCallbacks {
    private SearchCallbacks() {
    }

    /** The item leaves the results. */
    public static void onSectionRemoved(SearchResultFragment fragment, SearchItem.SectionItem sectionItem) {
        if (sectionItem.mSectionFirstItem != null) {
            fragment.removeSearchItem(sectionItem.mSectionFirstItem);
        }
    }

    /** The page's tab host shows the filter's tab. */
    public static void onFilterSelected(SearchResultFragment fragment, SearchFilterData filter) {
        ClientLogger.logClick("SEARCH_FILTER", filter);
        if (fragment.getParentFragment() instanceof SearchTabHostFragment) {
            ((SearchTabHostFragment) fragment.getParentFragment()).switchTab(filter);
        }
    }
}
