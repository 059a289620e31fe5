package app.page.tab;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.recycler.LifecycleEvent;

import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.core.main.page.PageListener;
import app.log.show.ItemShowLogger;
import app.page.LoadMorePresenter;
import app.page.PageListLogger;
import app.page.PageHost;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page that shows a paged list in a RecyclerView: it loads the first page when its view is made,
 * loads the next when the list is scrolled near its end, reloads on a pull (or refresh), and shows
 * the loading, empty and failed tips of its TipsHelper. Its presenters are created on its view and
 * bound with the objects getInjectObjects gives. The adapter shows the page list's items (it
 * observes the list) between the header and footer views of headerAdapter.
 */
public abstract class RecyclerFragment<MODEL> extends BaseFragment implements PageHost<MODEL, Fragment>, j.a.a.listeners.Refreshable,
        app.lifecycle.rx.component.host.LifecycleHost {
    /** The name of the list's source, as its logs and feed updates tell it. */
    public String sourceTag;

    /** The page shows: it is the selected page of its host. */
    public boolean isFragmentShown() {
        return isPageSelect();
    }

    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public RecyclerPageAdapter<MODEL> adapter;
    /** The adapter under the name some presenters read. */
    public RecyclerPageAdapter<MODEL> pageAdapter;
    /** The same adapter, under the name some pages use. */
    public RecyclerPageAdapter<MODEL> recyclerAdapter;
    public RecyclerPageAdapter<MODEL> dataAdapter;
    public final SpanHelper spanHelper = new SpanHelper();
    public HeaderFooterAdapter headerAdapter;
    /** headerAdapter, under the name some pages read it by. */
    public HeaderFooterAdapter mHeaderFooterAdapter;
    /** The header adapter under the names some pages read (it attaches the list's span sizes). */
    public HeaderFooterAdapter pageHelper;
    public HeaderFooterAdapter recyclerHelper;
    public HeaderFooterAdapter headerFooterHelper;
    public HeaderFooterAdapter adapterWrapper;
    public PageListLogger listLogger;
    public HeaderFooterAdapter helper;
    /** The items the page showed, handed to its listener. */
    public final ItemShowLogger<MODEL> showLogger = new ItemShowLogger<>();
    public LoadMorePresenter loadMorePresenter;
    public PagedList<?, MODEL> pageList;
    /** The page list, under the name some pages read it by. */
    public PagedList<?, MODEL> recyclerPageList;
    /** The page list and the tips helper under the names some pages read. */
    public PagedList<?, MODEL> pagedList;
    public TipsHelper placeholder;
    public TipsHelper tipsHelper;
    /** Attaches the page's scroll listeners to its list. */
    public final ScrollAttacher scrollAttacher = new ScrollAttacher();
    /** The page's own listener of its selection, resume and pause; null without one. */
    public PageListener pageListener;
    /** The page loader that observes the list while the page's view lives; null without one. */
    private app.base.main.recycler.PageLoader pageLoader;
    /** Whether a first page has come. */
    public boolean dataLoaded;
    public PresenterManager presenter;
    /** The page's selection, resume and pause, as LifecycleEvents. */
    public final PublishSubject<LifecycleEvent> lifecycleEvents = PublishSubject.create();
    /** The page's selection listener, made once its list is (see createSelectionListener). */
    public j.a.a.listeners.SelectionListener selectionListener;

    /** The list the page shows. */
    public abstract PagedList<?, MODEL> onCreatePageList();

    /** The adapter that shows the list's items. */
    public abstract RecyclerPageAdapter<MODEL> onCreateAdapter();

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

    /** The objects the presenters are bound with (those buildTaggedObjects gives). */
    public List<Object> getInjectObjects() {
        return buildTaggedObjects();
    }

    public List<Object> buildTaggedObjects() {
        List<Object> objects = new ArrayList<>();
        objects.add(this);
        objects.add(new app.inject.TaggedObject("FRAGMENT", this));
        if (pageList != null) {
            objects.add(pageList);
        }
        return objects;
    }

    /** Loads the list again after a failed load. */
    public void retryLoad() {
        refresh();
    }

    /** The presenter of one item, for the adapters that ask their page for it; none by default. */
    public app.base.main.recycler.ItemPresenter createItemPresenter() {
        return null;
    }

    /** Sets the list up once its page list and adapter are made (decorations, padding). */
    public void setupRecyclerView() {
        setupItemDecoration();
    }

    /** Adds the list's item decorations; none by default. */
    public void setupItemDecoration() {
    }

    /** A page of the list arrived (firstPage: it replaced the list). */
    public void onLoadStateChanged(boolean firstPage, boolean fromCache) {
    }

    /** Puts a grid's span lookup on the list's grid layout manager. */
    public static class SpanHelper {
        public void attach(RecyclerView list, androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup lookup) {
            if (list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
                ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).setSpanSizeLookup(lookup);
            }
        }
    }

    /** The presenter that loads more of the list when it nears its end; none by default. */
    public LoadMorePresenter createLoadMorePresenter() {
        return null;
    }

    /** Whether the list has more to load besides what its page list says. */
    public boolean hasMoreData() {
        return true;
    }

    /** After a page of the list loaded (or failed to). */
    public void onDataLoaded(boolean isRefresh, boolean isLoadOrRefreshFail) {
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public boolean isSearchEnabled() {
        return false;
    }

    /** The listener a page hears its selection and refresh events through; none by default. */
    public j.a.a.listeners.SelectionListener createSelectionListener() {
        return null;
    }

    public boolean isPageSelected() {
        return isPageSelect();
    }

    /** The adapter the list shows: the page's items with their header and footer views. */
    public HeaderFooterAdapter getWrapperAdapter() {
        return headerAdapter;
    }

    /** Whether a pull (a swipe down) reloads the list. */
    public boolean isSwipeEnabled() {
        return true;
    }

    /** Whether the list loads its next page when scrolled near its end. */
    public boolean isPageable() {
        return true;
    }

    public boolean allowPullToRefresh() {
        return canRefresh();
    }

    /** Whether a pull reloads the page (allowPullToRefresh under the name some pages give it). */
    public boolean canRefresh() {
        return true;
    }

    /** Whether the page has header views above its items. */
    public boolean isHeaderEnabled() {
        return false;
    }

    /** The page's listener of its selection, resume and pause; none by default. */
    protected PageListener createPageListener() {
        return null;
    }

    /** Whether the page reloads when it is selected again after its data came; not by default. */
    public boolean shouldAutoRefresh() {
        return false;
    }

    /** Hears the page's visibility and selection change. */
    public void onPageStateChanged(boolean visible, boolean isSelected) {
    }

    /** The key the page's list state is kept under. */
    public String getPageUniqueKey() {
        return getClass().getName();
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void reloadPage() {
        refresh();
    }

    /** Whether the list shows its first item at the top. */
    public boolean isListAtTop() {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    public boolean autoLoadMore() {
        return isAutoLoad();
    }

    /** Whether the list loads its next page as it nears its end (autoLoadMore, under another name). */
    public boolean isAutoLoad() {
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
        return pageList;
    }

    public RecyclerPageAdapter<MODEL> getAdapter() {
        return adapter;
    }

    public HeaderFooterAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    public boolean isListEmpty() {
        return pageList == null || pageList.isEmpty();
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public HeaderFooterAdapter getPresenter() {
        return headerAdapter;
    }

    @Override
    public Observable<LifecycleEvent> getLifecycleEvents() {
        return lifecycleEvents;
    }

    @Override
    public PagedList<?, MODEL> getDataSource() {
        return pageList;
    }

    @Override
    public boolean isPageEmpty() {
        return isListEmpty();
    }

    @Override
    public boolean isNoMore() {
        return pageList == null || !pageList.hasMore();
    }

    @Override
    public List<Object> getItems() {
        return pageList == null ? new ArrayList<>() : new ArrayList<Object>(pageList.getItems());
    }

    public boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(getRecyclerViewId());
        refreshLayout = view.findViewById(getRefreshLayoutId());
        recyclerView.setLayoutManager(createLayoutManager());
        pageList = onCreatePageList();
        pagedList = pageList;
        recyclerPageList = pageList;
        selectionListener = createSelectionListener();
        adapter = onCreateAdapter();
        pageAdapter = adapter;
        recyclerAdapter = adapter;
        dataAdapter = adapter;
        pageListener = createPageListener();
        adapter.setPageHost((PageHost) this);
        adapter.setPaginator(pageList);
        headerAdapter = new HeaderFooterAdapter(adapter, null, null);
        adapterWrapper = headerAdapter;
        mHeaderFooterAdapter = headerAdapter;
        listLogger = createListLogger();
        recyclerView.setAdapter(headerAdapter);
        pageHelper = headerAdapter;
        recyclerHelper = headerAdapter;
        headerFooterHelper = headerAdapter;
        helper = headerAdapter;
        setupRecyclerView();
        tipsHelper = onCreateTipsHelper();
        placeholder = tipsHelper;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(allowPullToRefresh() && isSwipeEnabled());
            refreshLayout.setOnRefreshListener(this::refresh);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                loadMoreIfNearEnd();
            }
        });
        pageList.addObserver(this);
        pageLoader = createPageLoader();
        if (pageLoader != null) {
            pageList.addObserver(pageLoader);
        }
        presenter = createPresenters();
        loadMorePresenter = createLoadMorePresenter();
        if (loadMorePresenter != null) {
            presenter.add(loadMorePresenter);
        }
        presenter.create(view);
        presenter.bind(getInjectObjects().toArray());
        refresh();
    }

    /** Whether the list loads its next page as it nears its end. */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /** What follows the list's loads besides the page's tips; none by default. */
    public app.base.main.recycler.PageLoader createPageLoader() {
        return null;
    }

    /** The id of the page's pull-to-refresh layout in its layout. */
    public int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    /** The id of the page's list in its layout. */
    public int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    /** Logs each page of the list that loads; none by default. */
    public PageListLogger createListLogger() {
        return null;
    }

    /** Called when the page is entered again from a dialog over it; pages that reload then override it. */
    public void refreshOnEnter() {
    }

    /** Reloads the list from its first page. */
    public void refresh() {
        if (pageList != null) {
            pageList.reload();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    void loadMoreIfNearEnd() {
        if (!isLoadMoreEnabled() || !autoLoadMore() || !isPageable() || pageList == null || !pageList.hasMore() || !hasMoreData()
                || (loadMorePresenter != null && !loadMorePresenter.loadMoreEnabled) || !headerAdapter.pagingEnabled) {
            return;
        }
        int last;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        if (last >= headerAdapter.getItemCount() - 2) {
            pageList.loadMore();
        }
    }

    /** Whether a load of the list runs now. */
    public final LoadState loadState = new LoadState();

    public static class LoadState {
        public boolean loading;
    }

    public void onStartLoading(boolean firstPage, boolean fromCache) {
    }

    public void onFinishLoading(boolean firstPage, boolean fromCache) {
    }

    public void onLoadError(boolean firstPage, Throwable error) {
    }

    @Override
    public void onStateChanged(boolean firstPage, boolean fromCache) {
        loadState.loading = true;
        tipsHelper.showLoading(firstPage, fromCache);
        onStartLoading(firstPage, fromCache);
    }

    @Override
    public void onDataChanged(boolean firstPage, boolean fromCache) {
        dataLoaded = true;
        loadState.loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        tipsHelper.hideLoading();
        showEmptyState();
        onFinishLoading(firstPage, fromCache);
        onLoadStateChanged(firstPage, fromCache);
        onDataLoaded(firstPage, false);
        if (firstPage) {
            showLogger.record(pageList.getItems());
        }
        if (listLogger != null) {
            listLogger.onPageLoaded(firstPage, pageList.getItems());
        }
    }

    @Override
    public void onError(boolean firstPage, Throwable error) {
        loadState.loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        tipsHelper.hideLoading();
        tipsHelper.showError(firstPage, error);
        onLoadError(firstPage, error);
        onDataLoaded(firstPage, true);
    }

    @Override
    public void onLoadingChanged(boolean replaced) {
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
    public void onResume() {
        super.onResume();
        lifecycleEvents.onNext(new LifecycleEvent(LifecycleEvent.RESUME));
        if (pageListener != null) {
            pageListener.onPageResume();
        }
    }

    @Override
    public void onPause() {
        lifecycleEvents.onNext(new LifecycleEvent(LifecycleEvent.PAUSE));
        if (pageListener != null) {
            pageListener.onPagePause();
        }
        super.onPause();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        lifecycleEvents.onNext(new LifecycleEvent(LifecycleEvent.SELECT));
        if (pageListener != null) {
            pageListener.onPageSelect();
        }
        onPageStateChanged(isResumed(), true);
        if (dataLoaded && shouldAutoRefresh()) {
            reloadPage();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        lifecycleEvents.onNext(new LifecycleEvent(LifecycleEvent.UNSELECT));
        if (pageListener != null) {
            pageListener.onPageUnSelect();
        }
        onPageStateChanged(isResumed(), false);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (pageList != null) {
            pageList.removeObserver(this);
            pageList.removeObserver(adapter.observer);
            if (pageLoader != null) {
                pageList.removeObserver(pageLoader);
                pageLoader = null;
            }
        }
        super.onDestroyView();
    }

    /** The objects the page keeps under the tag, by class: subclasses add theirs. */
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }

    /** Whether the list page lets its host go back, and close it: it does, unless it says not. */
    public boolean canGoBack() {
        return true;
    }

    public boolean canClose() {
        return true;
    }

    public boolean canGoUp() {
        return false;
    }

    public boolean canGoForward() {
        return false;
    }

    /** Goes back to the list's top and reloads it. */
    public void reset() {
        scrollToTop();
        refresh();
    }
}
