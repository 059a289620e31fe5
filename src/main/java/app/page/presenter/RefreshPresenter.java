package app.page.presenter;

import androidx.annotation.Nullable;

import com.kwai.library.widget.refresh.RefreshLayout;

import mvps.presenter.PresenterManager;

/**
 * A list page's pull to refresh: while bound, its refresh layout takes pulls (when enabled) and
 * tells the listener of each, and the handler decides what the pull does.
 */
public class RefreshPresenter extends PresenterManager {
    /** Told of each pull. */
    public interface Listener {
        void onRefresh();
    }

    /** Takes a pull; answers whether the page reloads for it. */
    public interface Handler {
        boolean onPullDown();
    }

    @Nullable
    public final RefreshLayout refreshLayout;
    public final boolean enabled;
    public final boolean showRefreshing;
    @Nullable
    public Listener refreshListener;
    @Nullable
    public Handler refreshHandler;
    private final RefreshLayout.OnRefreshListener pullListener = this::onPull;

    public RefreshPresenter(@Nullable RefreshLayout refreshLayout, boolean enabled, boolean showRefreshing) {
        this.refreshLayout = refreshLayout;
        this.enabled = enabled;
        this.showRefreshing = showRefreshing;
    }

    @Override
    public void onBind() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
            refreshLayout.addRefreshListener(pullListener);
        }
    }

    @Override
    public void onUnbind() {
        if (refreshLayout != null) {
            refreshLayout.removeRefreshListener(pullListener);
        }
    }

    void onPull() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        boolean reloads = refreshHandler == null || refreshHandler.onPullDown();
        if (refreshLayout != null && showRefreshing) {
            refreshLayout.setRefreshing(reloads);
        }
    }
}
