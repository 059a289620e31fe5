package app.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.gate.EmptyState;
import app.page.tab.RecyclerFragment;
import app.tips.EmptyStateBinder;

/**
 * Shows a list page's loading, empty and failed tips over its list: loading while the first page
 * of an empty list loads, empty when a loaded list has no items, failed (with a retry that
 * refreshes the page) when loading the first page fails. A list with header views shows its tips
 * under them.
 */
public class TipsHelper {
    public final RecyclerFragment<?> fragment;
    /** The list's footer that holds its tips under its header views, once the list has headers. */
    public FrameLayout tipsHost;

    public TipsHelper(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    public void showLoading(boolean firstPage, boolean fromCache) {
        hideError();
        hideEmpty();
        if (firstPage && fragment.isListEmpty() && !fragment.isRefreshing()) {
            showTips(host(), EmptyState.LOADING);
        }
    }

    public void hideLoading() {
        hide(EmptyState.LOADING);
    }

    public void showEmpty() {
        showTips(host(), EmptyState.EMPTY);
    }

    /** Shows the empty tip when the list has no items, else hides it. */
    public void refresh() {
        if (fragment.isListEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    public void hideEmpty() {
        hide(EmptyState.EMPTY);
    }

    public void showError(boolean firstPage, Throwable error) {
        if (!firstPage || !fragment.isListEmpty()) {
            return;
        }
        View tip = showTips(host(), EmptyState.LOADING_FAILED);
        View retry = tip.findViewById(com.smile.gifmaker.R.id.tips_retry);
        if (retry != null) {
            retry.setOnClickListener(v -> fragment.refresh());
        }
    }

    public void hideError() {
        hide(EmptyState.LOADING_FAILED);
    }

    /** Where the tips show: over the list, or under its header views once it has some. */
    private View host() {
        HeaderFooterAdapter adapter = fragment.getHeaderAdapter();
        if (tipsHost == null && adapter != null && adapter.getHeaderCount() > 0) {
            tipsHost = new FrameLayout(fragment.getContext());
            if (fragment.getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                tipsHost.setLayoutParams(params);
            }
            adapter.addFooter(tipsHost, null);
        }
        return tipsHost != null ? tipsHost : fragment.getRecyclerView();
    }

    private void hide(EmptyState state) {
        hideTips(fragment.getRecyclerView(), state);
        if (tipsHost != null) {
            hideTips(tipsHost, state);
        }
    }

    public static View showTips(View host, EmptyState state) {
        return EmptyStateBinder.show(host, state);
    }

    public static void hideTips(View host, EmptyState... states) {
        EmptyStateBinder.hide(host, states);
    }
}
