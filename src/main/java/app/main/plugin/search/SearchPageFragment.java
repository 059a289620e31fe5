package app.main.plugin.search;

import app.page.tab.BaseFragment;

/** A search page that may be showing results instead of its home. */
public abstract class SearchPageFragment extends BaseFragment {
    public abstract boolean isShowingResult();
}
