/*
 * Hides the soft keyboard through the presenter's activity when the refresh layout reports a
 * change in its refresh status.
 */
package j.a.b.a.search;

import com.kwai.library.widget.refresh.RefreshLayout;

import app.utility.ScreenUtils;

/** While the results refresh, the keyboard goes away. */
public class ScrollStateListener implements RefreshLayout.OnRefreshStatusListener {
    public final VerticalSceneSearchPresenter presenter;

    public ScrollStateListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshStatusChanged(boolean refreshing) {
        // Only the start of a refresh acts. The end of one, or a presenter with no activity, is
        // ignored.
        if (refreshing && presenter.getActivity() != null) {
            ScreenUtils.hideSoftInput(presenter.getActivity());
        }
    }
}
