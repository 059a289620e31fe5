/*
 * The game zone home's follow feed: a grid list whose adapter, page list and page listener are
 * built here, with page size and column count taken from the remote config. The fragment is on the
 * event bus from onCreate to onDestroy. A tab-hide event reloads the list for a signed-in user,
 * and a follow event removes the matching card while keeping the header and divider rows around it
 * consistent. The adapter subscribes to the page observable only once: when the view is created,
 * if the page opened selected, or else at the first page selection. The selection flag set from
 * the arguments, setFollowState and onPageSelect decides when the list refreshes or reloads.
 */
package app.gamezone.home2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.gamezone.model.GzoneFollowFeedWrapper;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.recyclerview.layoutmanager.NpaGridLayoutManager;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.FeedConfigHelper;
import app.gamezone.FeedConfigHelper.FeedItemDecoration;
import app.gamezone.GameZoneBaseListFragment;
import app.gamezone.rank.RankItemCallback;
import app.gamezone.rank.item.FollowFeedAdapter;
import app.gamezone.rank.item.FollowFeedAdapter.FollowFeedAdapterParams;
import app.biz.gamezone.home.source.FollowFeedPageList;
import app.biz.gamezone.tab.FollowFeedListener;
import app.gamezone.tab.TabProvider;
import app.event.LocalTabHideEvent;
import app.core.main.page.PageListener;
import app.page.RecyclerPageAdapter;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import app.user.helper.PresenterListFactory;
import app.reco.tag.follow.FollowEvent;
import app.post.ResourceHelper;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class GameZoneFollowFeedFragment extends GameZoneBaseListFragment<GzoneFollowFeedWrapper>
        implements RankItemCallback, TabProvider, InjectorProvider {

    public FeedItemDecoration itemDecoration;

    /**
     * Read from the "enable_pull_to_refresh" argument (default true), and returned as is by
     * canGoBack.
     */
    public boolean pullToRefreshEnabled = true;
    public boolean pageSelectedOnCreate = false;
    /**
     * Starts true, but onCreate replaces it with the PAGE_SELECTED argument whenever arguments
     * exist.
     */
    public boolean pageSelected = true;
    /**
     * Set by the first subscribeFeedData call so that later calls return at once.
     */
    public boolean dataSubscribed;

    /**
     * Only a positive value is applied, and only to the root view's top padding.
     */
    public int topPadding = 0;

    @Override
    public RecyclerPageAdapter<GzoneFollowFeedWrapper> onCreateAdapter() {
        FollowFeedAdapterParams params = new FollowFeedAdapterParams();
        params.fragment = this;
        params.utmSource = getUtmSource();
        // The remote config's "gzoneFeedPageSize", 20 when unset.
        params.pageSize = FeedConfigHelper.getPageSize();
        FollowFeedAdapter feedAdapter = new FollowFeedAdapter(params);

        // The observer is registered on the adapter, so it is told of each change to the adapter's
        // data.
        RecyclerView.AdapterDataObserver dataPresenter = PresenterListFactory.createDataObserver(feedAdapter, this,
                null);
        feedAdapter.registerAdapterDataObserver(dataPresenter);

        return feedAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The column count is the remote config's "gzoneFeedColumn", 2 when unset.
        NpaGridLayoutManager gridLayoutManager = new NpaGridLayoutManager(getContext(),
                FeedConfigHelper.getColumn(), GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new FollowSpanSizeLookup(this, gridLayoutManager));
        return gridLayoutManager;
    }

    @Override
    public PagedList onCreatePageList() {
        FollowFeedPageList pageList = new FollowFeedPageList();
        return pageList;
    }

    @Override
    protected PageListener createPageListener() {
        FollowFeedListener followFeedListener = new FollowFeedListener(this);
        return followFeedListener;
    }

    @Override
    public int getPage() {
        return 30193;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return 2131493976;
    }

    @Override
    public boolean canGoBack() {
        return pullToRefreshEnabled;
    }

    @Override
    public boolean shouldAutoRefresh() {
        // Auto refresh needs both the selected flag and a list scrolled back to its top.
        if (pageSelected && isListAtTop()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFollowState(boolean selected) {
        pageSelected = selected;
        // A deselection only records the flag; a selection reloads only when the base class also
        // reports the page selected and its data already loaded.
        if (selected && isPageSelect() && isDataLoaded()) {
            reloadPage();
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        // The base class's map gets this class as an extra key, mapped to null.
        objectsByTag.put(GameZoneFollowFeedFragment.class, null);
        return objectsByTag;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber, so a repeated onCreate
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            pullToRefreshEnabled = getArguments().getBoolean(
                    "enable_pull_to_refresh", true);
            // homeTabName defaults to "" and is what getTabName returns.
            homeTabName = getArguments().getString("HOME_TAB_NAME", "");
            pageSelectedOnCreate = getArguments().getBoolean("PAGE_SELECTED");
            pageSelected = pageSelectedOnCreate;
            topPadding = getArguments().getInt("SYDABEX_FRAGMENT_TOP_PADDING", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        if (QCurrentUser.ME.isLogined()) {
            reloadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }

        // The event must carry a user id or a feed id; with neither, nothing could match.
        if (StringUtils2.isEmpty(event.userId) && StringUtils2.isEmpty(event.feedId)) {
            return;
        }

        List<GzoneFollowFeedWrapper> dataList = pagedList.getItems();
        if (CommonUtils.isEmptyCollection(dataList)) {
            return;
        }

        GzoneFollowFeedWrapper deletedData = null;
        // The first item wins. Within an item, its feed's author id is checked before its feed id,
        // and items without a feed never match.
        for (GzoneFollowFeedWrapper item : pagedList.getItems()) {
            String userId = event.userId;
            String feedId = event.feedId;

            boolean targetExist = false;
            if (item.feed == null) {
            } else if (item.feed.mUser != null && TextUtils.equals(item.feed.mUser.getId(), userId)) {
                targetExist = true;
            } else if (TextUtils.equals(item.feed.getId(), feedId)) {
                targetExist = true;
            }
            if (targetExist) {
                deletedData = item;
                break;
            }
        }

        if (deletedData == null) {
            return;
        }

        int itemIndex = dataList.indexOf(deletedData);
        // Worked case: for rows typed [1, 4, 3], removing the type-1 row at index 0 finds a type-4
        // row next, so a new type-2 row goes to the top. That gives [2, 1, 4, 3], which becomes
        // [2, 4, 3] once the card is removed.
        if (deletedData.type == 1) {
            // 取出该项的下一项，如果为分隔线，则在顶部插入header
            GzoneFollowFeedWrapper nextItem = null;
            int nextItemIndex = itemIndex + 1;
            if (nextItemIndex < dataList.size()) {
                nextItem = dataList.get(nextItemIndex);
            }
            if (nextItem != null
                    && (nextItem.type == 4)) {
                GzoneFollowFeedWrapper peeledData = new GzoneFollowFeedWrapper(2);
                pagedList.add(0, peeledData);
            }
        } else if (deletedData.type == 3) {
            // 取出该项前后的两项，如果前一项为分隔线且后面没有数据，则移除header和该分隔线
            GzoneFollowFeedWrapper previousItem = null;
            GzoneFollowFeedWrapper nextItem = null;
            int previousItemIndex = itemIndex - 1;
            if (previousItemIndex >= 0) {
                previousItem = dataList.get(previousItemIndex);
            }
            int nextItemIndex = itemIndex + 1;
            if (nextItemIndex < dataList.size()) {
                nextItem = dataList.get(nextItemIndex);
            }

            // Worked case: for rows typed [2, 1, 4, 3], the type-3 row at index 3 has a type-4 row
            // before it and nothing after. The header and the divider go, and then the card,
            // leaving [1].
            boolean shouldRemovePeel = previousItem != null
                    && (previousItem.type == 4)
                    && nextItem == null;
            if (shouldRemovePeel) {
                // The top row is removed only if it really is a type-2 header.
                GzoneFollowFeedWrapper peeledData = dataList.get(0);
                if (peeledData.type == 2) {
                    pagedList.remove(peeledData);
                }
                pagedList.remove(previousItem);
            }
        }
        // The card itself is removed last, because the neighbour lookups above depend on its
        // index.
        pagedList.remove(deletedData);
        adapter.notifyDataSetChanged();
        // When no cards remain, the placeholder is refreshed in place of the empty grid.
        if (adapter.isEmptyData()) {
            placeholder.refresh();
        }
    }

    @Override
    public void onPageSelect() {
        pageSelected = true;
        super.onPageSelect();

        // A reload that the network page list asked for while the page was not selected happens
        // now.
        if (pagedList instanceof NetworkPagedList) {
            NetworkPagedList pageList = (NetworkPagedList) pagedList;
            if (pageList.reloadRequested) {
                reloadPage();
            }
        }
        subscribeFeedData();
    }

    // 页面事件只订阅一次
    public final void subscribeFeedData() {
        if (dataSubscribed) {
            return;
        }
        dataSubscribed = true;

        // This cast holds only while adapter is the FollowFeedAdapter built in onCreateAdapter.
        FollowFeedAdapter feedAdapter = (FollowFeedAdapter) adapter;
        // The presenter's observable and the current page list are taken at the moment of the
        // single subscription.
        Observable observable = presenter.getPageObservable();
        PagedList pagedList = this.pagedList;
        feedAdapter.subscribe(observable, pagedList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (topPadding > 0) {
            view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
        }

        itemDecoration = new FeedItemDecoration();
        itemDecoration.mSpacing = ResourceHelper.dipToPx(8.0F);
        // No edge spacing: with 2 columns and 8 units of spacing, column 0 gets left 0 and right 8
        // - 8/2 = 4, and column 1 gets left 4 and right 0. Rows from the second on get 8 on top.
        itemDecoration.mIncludeEdge = false;
        getRecyclerView().addItemDecoration(itemDecoration);

        // A page that opens already selected subscribes as soon as its list exists, without
        // waiting for onPageSelect.
        if (pageSelectedOnCreate) {
            subscribeFeedData();
        }
    }

    @Override
    public String getTabId() {
        // The tab id and index are both read by the router from this fragment's arguments.
        return GameZoneRouter.getTabId(getArguments());
    }

    @Override
    public int getTabIndex() {
        return GameZoneRouter.getTabIndex(getArguments());
    }
    
    @Override
    public String getTabName() {
        return homeTabName;
    }
}
