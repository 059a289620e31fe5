/*
 * Shows the game zone home's hot feed in a two-column grid, with the items supplied by a
 * HomeFeedPageList that onCreatePageList builds and HomeScrollListener extends as the user
 * scrolls. Visibility values go into visibilitySubject, and HomeSelectedConsumer forwards each one
 * to selectedSubject and to onSelectedChanged, which reloads once data is present. The adapter and
 * the optional live-card presenter both share selectedSubject. onCreate reads the arguments and
 * registers on EventBus, and onDestroy undoes that registration. The RxJava wiring in
 * onViewCreated is redone for each new view.
 */
package app.gamezone.home2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.gamezone.home.pagelist.GzoneHomeHotResponse;
import com.kuaishou.gamezone.home.presenter.GzoneLiveCardAutoPlayPresenter;
import com.kuaishou.gamezone.model.GzoneHomeFeedItem;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.FeedConfigHelper;
import app.gamezone.FeedConfigHelper.FeedItemDecoration;
import app.gamezone.GameZoneBaseListFragment;
import app.gamezone.GameZoneBaseTabFragment;
import app.gamezone.data.config.FeedConfig;
import app.gamezone.rank.item.HomeFeedLoadAction;
import app.gamezone.rank.item.HomeFeedAdapter;
import app.gamezone.rank.item.HomeFeedAdapter.HomeFeedAdapterParams;
import gamezone.feed.cover.LiveCardPresenterParams;
import app.biz.gamezone.home.source.HomeFeedPageList;
import app.gamezone.home.model.FeedViewModel;
import app.biz.gamezone.home.viewmodel.PageSelectionViewModel;
import app.gamezone.log.PageLogger;
import app.gamezone.log.PageParamKey;
import app.gamezone.log.PageType;
import app.gamezone.tab.HomeFeedListener;
import app.gamezone.tab.TabProvider;
import app.event.LocalTabHideEvent;
import app.core.main.page.PageListener;
import app.page.RecyclerPageAdapter;
import j.a.a.paging.PagedList;
import app.post.ResourceHelper;
import app.utility.StringUtils2;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class GameZoneHomeFeedFragment extends GameZoneBaseListFragment<GzoneHomeFeedItem>
        implements TabProvider, InjectorProvider {
    /**
     * Read from the "HOME_TAB_NAME" argument, with an empty string when the key is missing; it
     * stays null when the fragment has no arguments at all.
     */
    public String tabName;
    /**
     * Read from the "SYDABEX_FRAGMENT_TOP_PADDING" argument and used as the root view's top
     * padding in pixels, but only when it is above zero.
     */
    public int topPadding;
    @Nullable
    public PresenterManager feedPresenter;
    @Nullable
    public PresenterManager liveCardPresenter;

    /**
     * Built by onCreateAdapter, then read again in onViewCreated and handed to the live-card
     * presenter's params.
     */
    public HomeFeedAdapter feedAdapter;
    public FeedItemDecoration itemDecoration;

    /**
     * Has no initial value, so a subscriber receives nothing until a first visibility value is
     * emitted; it reaches the adapter through adapterParams.
     */
    public Subject<Boolean> visibilitySubject = BehaviorSubject.create();
    /**
     * Starts at false, so subscribers see the feed as not selected until HomeSelectedConsumer
     * forwards a visibility value.
     */
    public Subject<Boolean> selectedSubject = BehaviorSubject.createDefault(false);

    /**
     * Unwrapped from the "game_info" argument; getPageParams appends the game id only when this is
     * set.
     */
    @Nullable
    public GameZoneModels.GameInfo gameInfo;
    /**
     * Replaced on every onCreatePageList call, and both HomeScrollListener and onPageStateChanged
     * read the field afresh each time.
     */
    @Nullable
    public HomeFeedPageList homeFeedPageList;
    public HomeFeedAdapterParams adapterParams;

    /**
     * Builds new params on every call and keeps both the params and the adapter in fields; tabName
     * is taken as it stands at call time.
     */
    @Override
    public RecyclerPageAdapter<GzoneHomeFeedItem> onCreateAdapter() {
        adapterParams = new HomeFeedAdapterParams();
        // The page size comes from FeedConfigHelper rather than from the activity's FeedConfig.
        int pageSize = FeedConfigHelper.getPageSize();
        adapterParams.pageObservable = presenter.getPageObservable();
        adapterParams.utmSource = getUtmSource();
        adapterParams.tabName = tabName;
        adapterParams.pageSize = pageSize;
        adapterParams.visibilitySubject = visibilitySubject;
        adapterParams.fragment = this;
        adapterParams.selectedSubject = selectedSubject;
        feedAdapter = new HomeFeedAdapter(adapterParams);
        return feedAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid is fixed at two columns here, unlike the follow feed, which reads the column
        // count from config.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                2, GridLayoutManager.VERTICAL, false);
        return gridLayoutManager;
    }

    /**
     * A reload happens only once data has loaded. An earlier selection is left to the initial
     * load.
     */
    public void onSelectedChanged(Boolean selected) throws Exception {
        // Unboxing a null Boolean here throws a NullPointerException.
        if (selected && isDataLoaded()) {
            reloadPage();
        }
    }

    /**
     * Runs on each page state change. It starts syncing the user of each live stream item that is
     * already in the page list, so items that arrive later are not synced by this call.
     */
    @Override
    public void onPageStateChanged(boolean visible, boolean isSelected) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // This needs an attached activity. The ViewModel flag is set to true whatever visible and
        // isSelected hold.
        PageSelectionViewModel pageSelectionViewModel = ViewModelProviders.of(activity)
                .get(PageSelectionViewModel.class);
        pageSelectionViewModel.pageSelected.setValue(true);
        // The field is null until onCreatePageList has run, and nothing is synced in that case.
        if (homeFeedPageList != null) {
            List<GzoneHomeFeedItem> itemFeeds = homeFeedPageList.getItems();
            // An empty item list skips the loop.
            if (!CommonUtils.isEmptyCollection(itemFeeds)) {
                for (GzoneHomeFeedItem itemFeed : itemFeeds) {
                    BaseFeed feed = itemFeed.feed;
                    if (feed instanceof LiveStreamFeed) {
                        LiveStreamFeed liveStreamFeed = (LiveStreamFeed) feed;
                        // The cast throws if a live stream feed's user does not implement
                        // LiveStreamSyncable. Syncing is bound to this fragment's lifecycle.
                        LiveStreamSyncable liveStreamSyncable = (LiveStreamSyncable) liveStreamFeed.mUser;
                        liveStreamSyncable.startSyncWithFragment(lifecycle());
                    }
                }
            }
        }

    }

    @Override
    public boolean shouldAutoRefresh() {
        // Inside a GameZoneBaseTabFragment, auto refresh waits for ready data and page selection.
        // Elsewhere it depends only on the list being at the top.
        if (getParentFragment() instanceof GameZoneBaseTabFragment) {
            return presenter.isDataReady() && isPageSelect();
        } else {
            return isListAtTop();
        }
    }

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public PagedList<GzoneHomeHotResponse, GzoneHomeFeedItem> onCreatePageList() {
        // The adapter is built with the activity-scoped FeedConfig, which may still be null at
        // this point.
        FeedViewModel viewModel = ViewModelProviders.of(getActivity()).get(FeedViewModel.class);
        FeedConfig config = viewModel.config;
        // The page list gets gameInfo, the possibly null config and this fragment.
        homeFeedPageList = new HomeFeedPageList(gameInfo, config, this);

        return homeFeedPageList;
    }

    @Override
    protected PageListener createPageListener() {
        HomeFeedListener homeFeedListener = new HomeFeedListener(this, false);
        return homeFeedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so tabName, topPadding and gameInfo are
        // already set for anything super.onCreate calls.
        if (getArguments() != null) {
            // Missing keys fall back to an empty name and a padding of zero.
            tabName = getArguments().getString("HOME_TAB_NAME", "");
            topPadding = getArguments().getInt("SYDABEX_FRAGMENT_TOP_PADDING", 0);
            gameInfo =
                    (GameZoneModels.GameInfo) Parcels.unwrap(getArguments().getParcelable("game_info"));
        }
        super.onCreate(savedInstanceState);

        // This only writes an info log line; PageLogger.log does not touch the page's load state
        // or params.
        PageLogger.log(this, PageType.RECOMMEND_PAGE, PageParamKey.PAGE_ENTER, null);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This check keeps the unregister call from failing when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenter managers may be null. liveCardPresenter exists only when live card auto
        // play was enabled in onViewCreated.
        if (feedPresenter != null) {
            feedPresenter.destroy();
        }
        if (liveCardPresenter != null) {
            liveCardPresenter.destroy();
        }
    }

    /**
     * Delivered on the main thread; the feed reloads only for a logged-in user, and otherwise the
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        if (QCurrentUser.ME.isLogined()) {
            reloadPage();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // homeFeedPageList is set in onCreatePageList, and this line relies on that having run first.
        // The RxJava subscriptions below end at DESTROY_VIEW, so a recreated view does not stack
        // subscribers.
        homeFeedPageList.feedDataSubject
                .compose(CommonUtils.bindUntilEvent(lifecycle(),
                        FragmentEvent.DESTROY_VIEW))
                .subscribe(new FeedDataConsumer(this));

        // This cast holds because createLayoutManager always returns a GridLayoutManager.
        final GridLayoutManager layoutManager =
                (GridLayoutManager) getRecyclerView().getLayoutManager();
        // The listener receives the grid's own layout manager, so its last-row check uses the
        // grid's span count of 2.
        scrollAttacher.attach(getRecyclerView(), new HomeScrollListener(this, layoutManager));

        // With topPadding at 0, for example, the view keeps the padding its layout already has.
        if (topPadding > 0) {
            view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
        }

        final HomeFeedAdapter finalAdapter = feedAdapter;
        Observable observable = presenter.getPageObservable();
        finalAdapter.subscribe(observable, new HomeFeedLoadAction(finalAdapter));

        itemDecoration = new FeedItemDecoration();
        // 8 dp is converted to pixels for the current screen density.
        itemDecoration.mSpacing = ResourceHelper.dipToPx(8.0F);
        itemDecoration.mIncludeEdge = false;
        getRecyclerView().addItemDecoration(itemDecoration);

        // Each visibility value becomes a selection value and may trigger a reload, through
        // HomeSelectedConsumer.
        visibilitySubject.compose(CommonUtils.bindUntilEvent(lifecycle(),
                FragmentEvent.DESTROY_VIEW))
                .subscribe(new HomeSelectedConsumer(this));

        presenter.getPageObservable().compose(
                CommonUtils.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new FeedRefreshConsumer(this));

        FeedViewModel viewModel = ViewModelProviders.of(getActivity()).get(FeedViewModel.class);
        FeedConfig config = viewModel.config;
        // Live card auto play is created only when the activity's FeedConfig exists and enables
        // it. It is bound to the same page list and selection subject as the feed.
        if (config != null && config.mEnableHomePageLiveCardAutoPlay) {
            //trigger live auto play
            liveCardPresenter = new PresenterManager();
            liveCardPresenter.addPresenter(new GzoneLiveCardAutoPlayPresenter());
            liveCardPresenter.create(view);

            LiveCardPresenterParams params = new LiveCardPresenterParams();
            params.fragment = this;
            params.utmSource = getUtmSource();
            params.feedAdapter = feedAdapter;
            params.selectedSubject = selectedSubject;
            liveCardPresenter.bind(params);
        }
    }

    @Override
    public int getPage() {
        return 30193;
    }

    // 不恢复保存的状态
    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState state) {

    }

    @Override
    public String getTabId() {
        return GameZoneRouter.getTabId(getArguments());
    }

    /**
     * Example: if super returns "a=1" and the game id is 12, the result is
     * "a=1&sub_page=no_tab&entry_source_game_id=12". If super returns an empty value and there is
     * no gameInfo, the result is "sub_page=no_tab".
     */
    @Override
    public String getPageParams() {
        String pageParams = super.getPageParams();
        StringBuilder sb = new StringBuilder();
        if (!StringUtils2.isEmpty(pageParams)) {
            sb.append(pageParams).append("&");
        }
        sb.append("sub_page=").append("no_tab");
        if (gameInfo == null) {
            return sb.toString();
        }
        sb.append("&entry_source_game_id=").append(gameInfo.mGameId);
        return sb.toString();
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    /**
     * Adds an entry keyed by this class, with a null value, to the map the superclass returns.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        objectsByTag.put(GameZoneHomeFeedFragment.class, null);
        return objectsByTag;
    }

    /**
     * Returns null for every tag, including "injector".
     */
    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return 2131493971;
    }

    /**
     * The index, like the tab id, is taken from the fragment's arguments through GameZoneRouter.
     */
    @Override
    public int getTabIndex() {
        return GameZoneRouter.getTabIndex(getArguments());
    }
}
