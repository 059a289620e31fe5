package app.search.adapter;

import app.search.SearchFilterData;
import app.search.list.ResultListConfig;

import java.util.List;

/** The adapter of the page of all results: users, photos and tags under their section labels. */
public class AggregateResultAdapter extends SearchResultAdapter {
    public AggregateResultAdapter(ResultListConfig config, int pageId, SearchFilterData pageType, List<Object> presenterObjects) {
        super(config, pageId, pageType, presenterObjects);
    }
}
