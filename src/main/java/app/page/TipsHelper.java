package app.page;

import android.view.View;

import app.gate.EmptyState;
import app.page.tab.RecyclerFragment;
import app.tips.EmptyStateBinder;

/**
 * Shows a list page's loading, empty and failed tips over its list: loading while the first page
 * of an empty list loads, empty when a loaded list has no items, failed (with a retry that
 * refreshes the page) when loading the first page fails.
 */
public class TipsHelper {
    public final RecyclerFragment<?> fragment;

    public TipsHelper(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    public void showLoading(boolean firstPage, boolean fromCache) {
        hideError();
        hideEmpty();
        if (firstPage && fragment.isListEmpty() && !fragment.isRefreshing()) {
            showTips(fragment.getRecyclerView(), EmptyState.LOADING);
        }
    }

    public void hideLoading() {
        hideTips(fragment.getRecyclerView(), EmptyState.LOADING);
    }

    public void showEmpty() {
        showTips(fragment.getRecyclerView(), EmptyState.EMPTY);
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
        hideTips(fragment.getRecyclerView(), EmptyState.EMPTY);
    }

    public void showError(boolean firstPage, Throwable error) {
        if (!firstPage || !fragment.isListEmpty()) {
            return;
        }
        View tip = showTips(fragment.getRecyclerView(), EmptyState.LOADING_FAILED);
        View retry = tip.findViewById(com.smile.gifmaker.R.id.tips_retry);
        if (retry != null) {
            retry.setOnClickListener(v -> fragment.refresh());
        }
    }

    public void hideError() {
        hideTips(fragment.getRecyclerView(), EmptyState.LOADING_FAILED);
    }

    public static View showTips(View host, EmptyState state) {
        return EmptyStateBinder.show(host, state);
    }

    public static void hideTips(View host, EmptyState... states) {
        EmptyStateBinder.hide(host, states);
    }
}
