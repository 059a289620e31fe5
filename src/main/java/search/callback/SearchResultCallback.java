/*
 * Declares the callbacks a search result page uses to supply its search context and to report
 * filter changes, type picks, and item selection or removal.
 */
package search.callback;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.reco.tag.SearchTypeData;
import app.search.SearchFilterData;
import j.a.b.a.v0.SearchContextType;

public interface SearchResultCallback {
    SearchContextType getResultAdapter();

    /** The search the page shows (its keyword, as the logs read it). */
    default SearchContextType getSearchParams() {
        // By default the search params are the same object that getResultAdapter returns, so
        // implementers need to supply only that one method.
        return getResultAdapter();
    }

    void onSearchFilter(SearchFilterData searchFilterData);

    void onSearchItemRemove(SearchItem.SectionItem entry);

    void onSearchItemSelect(SearchItem.SectionItem entry);

    void onSearchTypeSelect(SearchTypeData searchTypeData);
}
