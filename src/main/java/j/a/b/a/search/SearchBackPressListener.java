package j.a.b.a.search;

import app.page.tab.BaseFragment;
import app.search.SearchMode;
import app.search.SearchSource;
import j.a.b.a.p1.SearchController;
import j.a.b.a.v0.SearchContextType;

/**
 * The search page's controller: back from the suggestions returns to the results (or the home),
 * back from the results to the home when the page began there; otherwise back leaves the page.
 */
public class SearchBackPressListener extends SearchController {
    public final SearchHostPresenter host;

    public SearchBackPressListener(SearchHostPresenter host) {
        this.host = host;
    }

    @Override
    public SearchMode getMode() {
        return host.currentMode;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return host.selectedPanel;
    }

    @Override
    public void switchMode(SearchMode mode, boolean animate) {
        host.switchMode(mode);
    }

    @Override
    public void search(SearchContextType context, SearchSource source, String extraParams) {
        host.searchWithContext(context, source, extraParams);
    }

    @Override
    public boolean onBackPressed() {
        if (host.currentMode == SearchMode.SUGGEST && host.previousMode != null && host.previousMode != SearchMode.SUGGEST) {
            host.switchMode(host.previousMode);
            return true;
        }
        if (host.currentMode == SearchMode.RESULT && host.firstMode == SearchMode.V6_HOME) {
            host.switchToHome(false);
            return true;
        }
        return false;
    }
}
