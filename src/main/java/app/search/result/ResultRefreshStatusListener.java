package app.search.result;

import com.kwai.library.widget.refresh.RefreshLayout;

/** Hands the result page's refresh state on to the listener its host gave the page. */
public class ResultRefreshStatusListener implements RefreshLayout.OnRefreshStatusListener {
    public final SearchResultFragment fragment;

    public ResultRefreshStatusListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStatusChanged(boolean refreshing) {
        if (fragment.refreshStatusListener != null) {
            fragment.refreshStatusListener.onRefreshStatusChanged(refreshing);
        }
    }
}
