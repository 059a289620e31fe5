package app.text.span;

import app.page.tab.BaseFragment;

/**
 * A live page that hosts side panels as its child fragments (in R.id.live_side_container).
 */
public class LiveHostFragment extends BaseFragment {
}
