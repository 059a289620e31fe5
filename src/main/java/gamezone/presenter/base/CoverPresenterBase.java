package gamezone.presenter.base;

import app.page.tab.BaseFragment;

/**
 * Abstract base with no members of its own; everything comes from BaseFragment.
 */
public abstract class CoverPresenterBase extends BaseFragment {
}
