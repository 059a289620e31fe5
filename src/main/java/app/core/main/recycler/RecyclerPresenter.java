/*
 * Tracks where a list is scrolled and which items it leaves out. The two position finders ask the
 * recycler view's layout manager and return -1 when there is no view, no layout manager, or a
 * manager of another kind. onBind hooks a scroll listener that calls reportExposure each time the
 * list comes to rest.
 */
package app.core.main.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

import java.util.HashSet;
import java.util.Set;

/**
 * A presenter of a list page's list: where the list is scrolled to (first and last visible
 * positions, the furthest one seen in lastPosition) and which items it leaves out.
 */
public class RecyclerPresenter extends PresenterManager {
    public RecyclerView recyclerView;
    public RecyclerPageAdapter pageAdapter;
    public int lastPosition = -1;
    /**
     * isFiltered looks items up here with equals and hashCode, so an item equal to a filtered one
     * counts as filtered too.
     */
    public final Set<Object> filteredItems = new HashSet<>();
    /**
     * The listener is kept in a field so that onBind can remove this same instance before adding
     * it again.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView list, int newState) {
            // Only the idle state triggers the report, so it runs once each time the list stops
            // rather than on every dragged or settling frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }
    };

    public RecyclerPresenter() {
    }

    public RecyclerPresenter(RecyclerView recyclerView, RecyclerPageAdapter adapter) {
        this.recyclerView = recyclerView;
        this.pageAdapter = adapter;
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grid lists are answered by this
        // branch.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int first = -1;
            // Each span reports its own first position, or -1 when it is empty. The smallest
            // position that is not -1 wins; for example, spans {4, -1, 2} give 2.
            for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
                if (position != -1 && (first == -1 || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return -1;
    }

    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                // Math.max passes over -1 unless every span is -1; for example, spans {7, 9, -1}
                // give 9.
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    @Override
    public void onBind() {
        if (recyclerView != null) {
            // Removing the listener first keeps it from being added twice when onBind runs again.
            // A second copy would report each stop twice.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /** Looks at the items the list shows now (a list that logs its items' shows does it); the list stopping calls it. */
    public void reportExposure() {
    }

    public boolean isFiltered(Object item) {
        return filteredItems.contains(item);
    }
}
