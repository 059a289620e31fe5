package app.search;

import app.page.tab.BaseFragment;

/** The page a search page's logs name. */
public interface FragmentInfoInterface {
    BaseFragment getPageInfo();
}
