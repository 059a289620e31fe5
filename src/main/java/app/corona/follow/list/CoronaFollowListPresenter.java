/*
 * Adds a horizontal strip of followed authors as a header above the host fragment's list.
 * doBindView inflates the header and sets up its own RecyclerView with a CoronaFollowUserAdapter
 * over a FollowUserPageList, wrapped in a HeaderFooterAdapter, plus an item tracker flushed when
 * the fragment pauses. onBind observes both lists and reloads the strip when the host list is
 * loading or not empty; later host first-page loads reload it again. Each strip load adds or
 * removes the header by item count and is logged. Bus events scroll the strip to a selected
 * author, clear a visited user's unread flag and empty the list on logout.
 */
package app.corona.follow.list;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.corona.common.tracker.ListItemTracker;
import app.common.core.corona.event.FollowUserSelectedEvent;
import app.common.core.corona.event.ProfileVisitedEvent;
import app.common.core.corona.follow.adapter.CoronaFollowUserAdapter;
import app.common.core.corona.follow.adapter.FollowUserPageList;
import app.common.core.corona.follow.config.FollowAdapterConfig;
import app.common.core.corona.log.ElementLogger;
import app.user.helper.PresenterListFactory;
import app.event.LogoutEvent;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import app.common.core.recycler.ListPageHelper;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.page.tab.RecyclerFragment;
import app.home.permission.ViewInflater;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.utility.StringUtils2;
import mvps.presenter.PresenterManager;

import butterknife.ButterKnife;

import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.functions.Functions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class CoronaFollowListPresenter extends PresenterManager {
    /**
     * The strip's own horizontal list inside the header, not the host fragment's list.
     */
    public RecyclerView recyclerView;
    public final RecyclerFragment host;
    /**
     * The inflated header holding the strip; scrollToTop adds it to or removes it from the host's
     * header adapter.
     */
    public View emptyView;
    /**
     * Tracks shown strip items; created in doBindView and flushed on pause.
     */
    public ListItemTracker<CoronaFollowUserResponse.FollowUser> refreshHelper;
    public HeaderFooterAdapter wrappedAdapter;
    public CoronaFollowUserAdapter adapter;
    /**
     * The paged list feeding the strip's adapter, reloaded whenever the host's first page changes.
     */
    public FollowUserPageList sourceAdapter;
    public ListPageHelper pageHelper;
    /**
     * Observes the host's page list; dataChangedListener below observes sourceAdapter.
     */
    public ListStateListener dataSetListener;
    public final ElementLogger statLogger;
    public ListStateListener dataChangedListener;

    public CoronaFollowListPresenter(RecyclerFragment host, ElementLogger statLogger) {
        this.dataSetListener = new HostListListener();
        this.dataChangedListener = new FollowListListener();
        this.host = host;
        this.statLogger = statLogger;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // Applies the current count before any load, so a header left from an earlier bind is
        // removed while the strip is empty.
        this.scrollToTop();
        ((BasePagedList) this.sourceAdapter).addObserver(this.dataChangedListener);
        PagedList pageList = this.host.getPageList();
        pageList.addObserver(this.dataSetListener);
        if (pageList instanceof NetworkPagedList) {
            NetworkPagedList networkPagedList = (NetworkPagedList) pageList;
            // The strip reloads now only if the host list is still loading or already has items;
            // an idle empty host list waits for HostListListener.
            if (networkPagedList.loading || !pageList.isEmpty()) {
                ((NetworkPagedList) this.sourceAdapter).reload();
            }
        }

        // The filter passes only pause events once the tracker exists, and each one flushes it.
        autoDisposables.add(((RxFragment) this.host).lifecycle().filter(this::shouldFlushTracker).subscribe(this::flushTracker, Functions.ERROR_CONSUMER));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.host.getPageList().removeObserver(this.dataSetListener);
        ((BasePagedList) this.sourceAdapter).removeObserver(this.dataChangedListener);
    }

    /**
     * Sends one element log with the status and the first-page flag written as "true" or "false".
     */
    public void logStatus(boolean isFirstPage, String status) {
        ElementLogger.Builder elementPackage = this.statLogger.newBuilder(1);
        elementPackage.params.values.put("status", StringUtils2.nullToEmpty(status));
        boolean bool = isFirstPage;
        elementPackage.params.values.put("first_page", StringUtils2.nullToEmpty(String.valueOf(bool)));
        elementPackage.send();
    }

    public boolean shouldFlushTracker(FragmentEvent lifecycleEvent) throws Exception {
        boolean shouldFlush;
        if (lifecycleEvent == FragmentEvent.PAUSE && this.refreshHelper != null) {
            shouldFlush = true;
        } else {
            shouldFlush = false;
        }

        return shouldFlush;
    }

    public void flushTracker(FragmentEvent lifecycleEvent) throws Exception {
        this.refreshHelper.flush();
    }

    /**
     * With no followed authors the header is removed; otherwise it is added if absent and the
     * strip is scrolled back to its first item.
     */
    public void scrollToTop() {
        HeaderFooterAdapter adapter = this.host.getHeaderAdapter();
        if (((BasePagedList) this.sourceAdapter).getCount() <= 0) {
            adapter.removeHeaderView(this.emptyView);
        } else {
            if (!adapter.containsHeaderView(this.emptyView)) {
                adapter.addHeaderView(this.emptyView, null);
            }

            this.recyclerView.smoothScrollToPosition(0);
        }

    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Inflated with no parent; the host's header adapter attaches it.
        this.emptyView = ViewInflater.inflate(view.getContext(), R.layout.follow_list_header_layout, (ViewGroup) null, false);
        this.recyclerView = (RecyclerView) this.emptyView.findViewById(R.id.recycler_view);
        // A 4 dp right padding with clipToPadding off leaves a gap after the last item while items
        // still draw into the padding as they scroll.
        this.recyclerView.setPadding(0, 0, ResourceHelper.dpToPx(4.0F), 0);
        this.recyclerView.setClipToPadding(false);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        this.recyclerView.addItemDecoration(new FollowListItemDecoration(this));
        FollowAdapterConfig config = new FollowAdapterConfig();
        config.fragment = this.host;
        config.logger = this.statLogger;
        config.recyclerView = this.recyclerView;
        config.type = 3;
        config.itemLayout = ItemLayout.DOUBLE;
        this.adapter = new CoronaFollowUserAdapter(config);
        // Registered on the inner adapter, before it is wrapped in the HeaderFooterAdapter.
        RecyclerView.AdapterDataObserver observer = PresenterListFactory.createObserver(this.adapter, this.host, null);
        this.adapter.registerAdapterDataObserver(observer);
        // Built with the same item layout as the config, so page list and adapter agree on item
        // shape.
        this.sourceAdapter = new FollowUserPageList(config.itemLayout);
        this.adapter.setPageList(this.sourceAdapter);
        // Wrapped with no header or footer; the page helper receives the wrapper.
        this.wrappedAdapter = new HeaderFooterAdapter((RecyclerView.Adapter) this.adapter, null, null);
        this.recyclerView.setAdapter(this.wrappedAdapter);
        this.pageHelper = new FollowListPageHelper(this, this.recyclerView, false, this.wrappedAdapter);
        this.refreshHelper = new ListItemTracker();
        this.refreshHelper.setListener(new FollowItemShowCallback(this));
        // Attached after the adapter is set, so the tracker sees the strip's items.
        this.refreshHelper.attach(this.recyclerView, this.adapter, 0);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(FollowUserSelectedEvent event) {
        // Ignored before doBindView has made the adapter, or for an event without a user.
        if (this.adapter != null) {
            CoronaFollowUserResponse.FollowUser user = event.user;
            if (user != null) {
                int scrollToIndex = this.adapter.indexOf(user);
                // Only positions of 0 or above scroll; a negative result leaves the list where it
                // is.
                if (scrollToIndex >= 0) {
                    this.recyclerView.smoothScrollToPosition(scrollToIndex);
                }
            }
        }

    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ProfileVisitedEvent event) {
        // Every item whose user id matches the visited profile has its unread flag cleared,
        // duplicates included; nothing is redrawn here.
        int n = ((BasePagedList) this.sourceAdapter).getCount();

        for (int i = 0; i < n; ++i) {
            if (event.user.mId.equals(((CoronaFollowUserResponse.FollowUser) ((NetworkPagedList) this.sourceAdapter).getItem(i)).mUser.mId)) {
                ((CoronaFollowUserResponse.FollowUser) ((NetworkPagedList) this.sourceAdapter).getItem(i)).setHasUnreadFeeds(false);
            }
        }

    }

    /**
     * A logout empties the strip's data.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onLogoutEvent(LogoutEvent event) {
        ((BasePagedList) this.sourceAdapter).clear();
    }

    /** The page's works loaded: the followed authors are asked for again. */
    public class HostListListener implements ListStateListener {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            // Only host loads that include the first page trigger a strip reload.
            if (includingFirst) {
                ((NetworkPagedList) sourceAdapter).reload();
            }
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    }

    /** The followed authors loaded: the header shows (or goes) and the load is logged. */
    public class FollowListListener implements ListStateListener {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            // Runs for every strip load, so even an appended page scrolls the strip back to its
            // first item.
            scrollToTop();
            logStatus(includingFirst, "success");
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
            // The header is left as it is on failure.
            logStatus(includingFirst, "fail");
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    }
}
