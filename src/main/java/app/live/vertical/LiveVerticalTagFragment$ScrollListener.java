package app.live.vertical;

import androidx.recyclerview.widget.RecyclerView;

import app.log.ClientLogger;

/** Once a scroll of the tab settles, logs the last item the viewer sees. */
public class LiveVerticalTagFragment$ScrollListener extends RecyclerView.OnScrollListener {
    public final LiveVerticalTagFragment fragment;

    public LiveVerticalTagFragment$ScrollListener(LiveVerticalTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ClientLogger.logCustomEvent("LIVE_VERTICAL_TAG_SCROLL", fragment.getPage2(),
                    recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                            ? ((androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager())
                                    .findLastVisibleItemPosition() : -1);
        }
    }
}
