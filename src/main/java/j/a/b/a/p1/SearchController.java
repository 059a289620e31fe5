package j.a.b.a.p1;

import app.page.tab.BaseFragment;
import app.search.SearchMode;
import app.search.SearchSource;
import j.a.a.listeners.BackPressListener;
import j.a.b.a.v0.SearchContextType;

/**
 * Drives a search page: which mode it shows and the fragment of that mode, a search, and the back
 * key (it is the activity's back press interceptor while the page is bound).
 */
public abstract class SearchController implements BackPressListener {
    public abstract SearchMode getMode();

    public abstract BaseFragment getCurrentFragment();

    public abstract void switchMode(SearchMode mode, boolean animate);

    public abstract void search(SearchContextType context, SearchSource source, String extraParams);
}
