package app.search.util;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.search.SearchFilterData;

import java.util.ArrayList;
import java.util.List;

/** The state of a result page's requests: the items requested for, whether one runs or ran, the last position read. */
public class SearchRequestState {
    public final List<SearchItem> items = new ArrayList<>();
    public boolean requesting;
    public boolean requested;
    public int lastPosition = -1;
    public SearchFilterData pageType;
}
