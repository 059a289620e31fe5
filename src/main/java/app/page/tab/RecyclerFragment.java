package app.page.tab;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifmaker.R;

import app.page.TipsHelper;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that shows a paged list in a RecyclerView: it loads the first page when its view is made,
 * loads the next when the list is scrolled near its end, reloads on a pull (or refresh), and shows
 * the loading, empty and failed tips of its TipsHelper. Its presenters are created on its view and
 * bound with the objects getInjectObjects gives.
 */
public abstract class RecyclerFragment<MODEL> extends BaseFragment implements ListStateListener {
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    public PagedList<?, MODEL> pagedList;
    public TipsHelper tipsHelper;
    public PresenterManager presenter;

    /** The list the page shows. */
    public abstract PagedList<?, MODEL> onCreatePageList();

    /** The adapter that shows the list's items; it reads them from the page list. */
    public abstract RecyclerView.Adapter onCreateAdapter();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public TipsHelper onCreateTipsHelper() {
        return new TipsHelper(this);
    }

    /** The page's presenters; none by default. */
    public PresenterManager createPresenters() {
        return new PresenterManager();
    }

    /** The objects the presenters are bound with. */
    public List<Object> getInjectObjects() {
        List<Object> objects = new ArrayList<>();
        objects.add(this);
        return objects;
    }

    public boolean allowPullToRefresh() {
        return true;
    }

    public boolean autoLoadMore() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.recycler_fragment;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PagedList<?, MODEL> getPageList() {
        return pagedList;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public boolean isListEmpty() {
        return pagedList == null || pagedList.isEmpty();
    }

    public boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(createLayoutManager());
        pagedList = onCreatePageList();
        adapter = onCreateAdapter();
        recyclerView.setAdapter(adapter);
        tipsHelper = onCreateTipsHelper();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(allowPullToRefresh());
            refreshLayout.setOnRefreshListener(this::refresh);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                loadMoreIfNearEnd();
            }
        });
        pagedList.addObserver(this);
        presenter = createPresenters();
        presenter.create(view);
        presenter.bind(getInjectObjects().toArray());
        refresh();
    }

    /** Reloads the list from its first page. */
    public void refresh() {
        if (pagedList != null) {
            pagedList.reload();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    void loadMoreIfNearEnd() {
        if (!autoLoadMore() || pagedList == null || !pagedList.hasMore()
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 2) {
            pagedList.loadMore();
        }
    }

    public void onStartLoading(boolean firstPage, boolean fromCache) {
    }

    public void onFinishLoading(boolean firstPage, boolean fromCache) {
    }

    public void onLoadError(boolean firstPage, Throwable error) {
    }

    @Override
    public void onStateChanged(boolean firstPage, boolean fromCache) {
        tipsHelper.showLoading(firstPage, fromCache);
        onStartLoading(firstPage, fromCache);
    }

    @Override
    public void onDataChanged(boolean firstPage, boolean fromCache) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        tipsHelper.hideLoading();
        adapter.notifyDataSetChanged();
        showEmptyState();
        onFinishLoading(firstPage, fromCache);
    }

    @Override
    public void onError(boolean firstPage, Throwable error) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        tipsHelper.hideLoading();
        tipsHelper.showError(firstPage, error);
        onLoadError(firstPage, error);
    }

    @Override
    public void onLoadingChanged(boolean replaced) {
        adapter.notifyDataSetChanged();
        showEmptyState();
    }

    private void showEmptyState() {
        if (isListEmpty()) {
            tipsHelper.showEmpty();
        } else {
            tipsHelper.hideEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (pagedList != null) {
            pagedList.removeObserver(this);
        }
        super.onDestroyView();
    }
}
