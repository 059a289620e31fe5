/*
 * Adapts the vertical search presenter to the SearchController contract. Mode, fragment, mode
 * switches and searches are each delegated to it. The back key is consumed only in the result and
 * suggestion modes.
 */
package j.a.b.a.search;

import app.page.tab.BaseFragment;
import app.search.SearchMode;
import app.search.SearchSource;
import j.a.b.a.p1.SearchController;
import j.a.b.a.v0.SearchContextType;

/**
 * The vertical search page's controller: back from the results or suggestions returns to the
 * history (a second back leaves the page).
 */
public class SearchControllerImpl extends SearchController {
    public final VerticalSceneSearchPresenter presenter;

    public SearchControllerImpl(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchMode getMode() {
        return presenter.currentMode;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return presenter.getCurrentFragment();
    }

    @Override
    public void switchMode(SearchMode mode, boolean animate) {
        // The animate flag is dropped, because the presenter's switchMode takes only the mode.
        presenter.switchMode(mode);
    }

    @Override
    public void search(SearchContextType context, SearchSource source, String extraParams) {
        presenter.startSearch(context, source, extraParams);
    }

    @Override
    public boolean onBackPressed() {
        if (presenter.currentMode == SearchMode.RESULT || presenter.currentMode == SearchMode.SUGGEST) {
            // The input is emptied before the switch, so no query stays in the box when history
            // shows.
            presenter.searchInput.setText("");
            presenter.switchMode(SearchMode.HISTORY);
            // Returning true consumes the back press. In any other mode, false lets the activity
            // handle it.
            return true;
        }
        return false;
    }
}
