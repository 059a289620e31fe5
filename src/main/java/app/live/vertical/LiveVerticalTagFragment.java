/*
 * One tab of the vertical live-tag page: a two-column grid of AggregateHotHolder items, paged by a
 * LiveVerticalTagPageList built from the fragment arguments. Hot-list items span both columns, and
 * all other items take one. A failed load shows a retry empty state carrying the server's message.
 * Time spent on the tab is measured from onPageSelect and logged as a task event on unselect, or
 * on pause while the activity finishes. Each settled scroll logs the last visible position, and
 * EventBus registration is guarded against doubles and dropped in onDestroyView.
 */
package app.live.vertical;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.recyclerview.layoutmanager.NpaGridLayoutManager;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.retrofit.model.KwaiException;

import app.log.ClientLogger;
import app.log.task.TaskEvent;
import j.a.a.paging.PagedList;
import app.base.main.recycler.ItemPresenter;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.gate.EmptyState;
import app.tips.EmptyStateBinder;
import app.post.ResourceHelper;
import app.helper.CommonHelper;
import app.live.core.show.audience.tools.LiveAudienceUtils;
import app.live.core.show.audience.vertical.adapter.LiveVerticalTagAdapter;
import app.live.core.show.audience.vertical.data.LiveVerticalTagPageList;
import app.live.core.show.feature.explore.event.HotEvent;
import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.live.core.show.audience.vertical.model.LiveVerticalTabResponse$TabsData;
import app.inject.InjectorProvider;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class LiveVerticalTagFragment extends RecyclerFragment<AggregateHotHolder> implements InjectorProvider {
    /**
     * Null until onViewCreated, so createLayoutManager only installs it if it already exists.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * elapsedRealtime at tab selection; reportTabStayTime sets it back to zero once the stay is
     * logged.
     */
    public long pageStartTime;

    public LiveVerticalTagPageList tabDataSource;
    public LiveVerticalTabResponse$TabsData tabsData;
    public LiveVerticalTagAdapter pageAdapter;

    @Override
    public int getLayoutResId() {
        return 2131495563;
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Puts 4 dp of decoration between items, converted to pixels.
        getRecyclerView().addItemDecoration(new LiveVerticalTagItemDecoration(ResourceHelper.dpToPx(4.0F)));
    }

    @Override
    public RecyclerPageAdapter<AggregateHotHolder> onCreateAdapter() {
        // Kept in a field as well as returned, so it stays available to the fragment.
        pageAdapter = new LiveVerticalTagAdapter(getRecyclerView());
        return pageAdapter;
    }

    @Override
    public void onLoadError(boolean loading, Throwable throwable) {
        // A KwaiException supplies the server's message; any other error leaves it null, so the
        // builder's default description stays.
        String message = null;
        if (throwable instanceof KwaiException) {
            message = ((KwaiException) throwable).mErrorMessage;
        }
        // Only when the flag is set is the failure state shown with a retry listener; otherwise
        // the error is ignored here.
        if (loading) {
            View emptyView = EmptyStateBinder.show(getRecyclerView(), EmptyState.LOADING_FAILED);
            KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
            builder.retryClickListener = new LiveVerticalTagRetryListener(this);
            if (!TextUtils.isEmpty(message)) {
                builder.description = message;
            }
            builder.applyTo(emptyView);
            ExceptionHandler.handleUserNotLoginFirstTimeAlert(throwable, emptyView);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, matching SpanSizeLookup, which returns 2 for a full-width row.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getContext(), 2);
        if (spanSizeLookup != null) {
            layoutManager.setSpanSizeLookup(spanSizeLookup);
        }
        return layoutManager;
    }

    @Override
    public void retryLoad() {
        // Starts the refresh first, then hides the failure view.
        refresh();
        EmptyStateBinder.hide(getRecyclerView(), new EmptyState[]{EmptyState.LOADING_FAILED});
    }

    @Override
    public PagedList<?, AggregateHotHolder> onCreatePageList() {
        // Built in onCreate, so it is null if this is called earlier.
        return tabDataSource;
    }

    @Override
    public ItemPresenter createItemPresenter() {
        return new LiveVerticalTagItemPresenter(this);
    }

    public void onRetryClick(View view) {
        retryLoad();
    }

    public final void reportTabStayTime() {
        // Only logged when there is more than one tab; for example, selected at 10000 ms and
        // unselected at 13500 ms gives a timeCost of 3500.
        if (tabsData != null && tabsData.mTotalTabsCount > 1) {
            long currentTime = SystemClock.elapsedRealtime();
            long stayTime = currentTime - pageStartTime;
            TaskEvent task = new TaskEvent(10, "LIVE_VERTICAL_TAG_TASK");
            ClientEvent.ResultPackage resultPackage = new ClientEvent.ResultPackage();
            resultPackage.timeCost = stayTime;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.tagPackage = LiveAudienceUtils.buildTagPackage(tabsData);
            task.resultPackage = resultPackage;
            task.contentPackage = contentPackage;
            ClientLogger.logTaskEvent(task);
            // Resetting to zero makes onPause's pageStartTime > 0 check skip a second report of
            // the same stay.
            pageStartTime = 0L;
        }
    }

    @Override
    public int getCategory() {
        return 5;
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        objectsByTag.put(LiveVerticalTagFragment.class, null);
        return objectsByTag;
    }

    @Override
    public String getPage2() {
        // Missing tabs data or an empty mPage2 gives RECO_LIVE_SQUARE_AGGREGATE_PAGE, an mPage2
        // equal to that value is reported as LIVE_SQUARE, and any other value passes through
        // unchanged.
        return (tabsData == null || TextUtils.isEmpty(tabsData.mPage2)) ? "RECO_LIVE_SQUARE_AGGREGATE_PAGE"
                : this.tabsData.mPage2.equals("RECO_LIVE_SQUARE_AGGREGATE_PAGE") ?
                "LIVE_SQUARE" : this.tabsData.mPage2;
    }

    @Override
    public int getPageId() {
        return 93;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        tabsData = (LiveVerticalTabResponse$TabsData) arguments.getSerializable("key_tabs_data");
        // Without tabs data, scene and tab value both fall back to 0.
        int mScene = tabsData == null ? 0 : tabsData.mScene;
        int mTabValue = tabsData == null ? 0 : tabsData.mTabValue;
        String mLastLiveStreamIds = arguments.getString("key_live_stream_ids");
        // The trim runs only for ids ending in a comma; null ids go to the page list as null.
        if (mLastLiveStreamIds != null && mLastLiveStreamIds.endsWith(",")) {
            mLastLiveStreamIds = CommonHelper.substringOffset(mLastLiveStreamIds, -1, 0);
        }
        tabDataSource = new LiveVerticalTagPageList(mScene, mTabValue, mLastLiveStreamIds);
        // onViewCreated registers too, and EventBus throws on a second registration, so both
        // places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view; a recreated view registers again in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotEvent hotEvent) {
        pageList.getItems();
        throw null;
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Starts the stay timer that reportTabStayTime reads.
        pageStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        reportTabStayTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when the activity is finishing and a stay is still open; a plain pause
        // leaves the timer running.
        if (getActivity().isFinishing() && pageStartTime > 0) {
            reportTabStayTime();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Created after the layout manager may already exist, so it is also handed to
        // headerFooterHelper for the recycler view.
        spanSizeLookup = new SpanSizeLookup(this);
        headerFooterHelper.applySpanSizeLookup(getRecyclerView(), spanSizeLookup);
        getRecyclerView().addOnScrollListener(new ScrollListener(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Once a scroll of the tab settles, logs the last item the viewer sees. */
    public static class ScrollListener extends RecyclerView.OnScrollListener {
        public final LiveVerticalTagFragment fragment;

        public ScrollListener(LiveVerticalTagFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Logs only once scrolling stops; a layout manager that is not a LinearLayoutManager
            // logs -1, and GridLayoutManager is one.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ClientLogger.logCustomEvent("LIVE_VERTICAL_TAG_SCROLL", fragment.getPage2(),
                        recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                                ? ((androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findLastVisibleItemPosition() : -1);
            }
        }
    }

    /** A row of hot streams takes the tab's whole width, a stream one of its two columns. */
    public static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final LiveVerticalTagFragment fragment;

        public SpanSizeLookup(LiveVerticalTagFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            // A null item takes a single column.
            AggregateHotHolder item = fragment.getAdapter().getItem(position);
            return item != null && item.isHotList() ? 2 : 1;
        }
    }
}
