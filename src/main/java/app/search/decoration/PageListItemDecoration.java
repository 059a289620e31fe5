package app.search.decoration;

import com.yxcorp.plugin.search.http.SearchResultPageList;

/** Spaces the cards of a feed of results (its list's items). */
public class PageListItemDecoration extends GridItemDecoration {
    public final SearchResultPageList pageList;

    public PageListItemDecoration(int spaceDp, SearchResultPageList pageList) {
        super(spaceDp);
        this.pageList = pageList;
    }
}
