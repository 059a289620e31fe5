package search.callback;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.reco.tag.SearchTypeData;
import app.search.SearchFilterData;
import search.model.SearchContextType;

/**
 * Receives choices made on a search result page: filters, selected or removed entries, and search
 * types.
 */
public interface SearchResultCallback {
    SearchContextType getResultAdapter();

    void onSearchFilter(SearchFilterData searchFilterData);

    void onSearchItemRemove(SearchItem.Entry entry);

    void onSearchItemSelect(SearchItem.Entry entry);

    void onSearchTypeSelect(SearchTypeData searchTypeData);
}
