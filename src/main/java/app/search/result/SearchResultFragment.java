/*
 * Hosts one tab of search results as a two-column staggered list. The presenters, decorations,
 * adapter, layout and page list are all chosen from the page type named by the "page" argument. A
 * query enters through search(), which resets the feed provider's request state and passes the
 * keyword to the shared fragment delegate. The page list built in onCreatePageList fetches pages
 * and reports them back through onDataLoaded, which updates ussid, the paging and refresh
 * switches, load-more and the play-recommend controller. onCreatePageList, the padding in
 * setupRecyclerView, getRecommendController and buildTaggedObjects read the pageType field
 * directly, so they depend on onCreate having set it; only getPageType() falls back to the
 * arguments.
 */
package app.search.result;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;
import com.yxcorp.gifshow.recycler.widget.KwaiStaggeredGridLayoutManager;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;
import com.yxcorp.plugin.search.http.SearchResultPageList;
import com.yxcorp.plugin.search.response.BaseSearchResultResponse;
import com.yxcorp.plugin.search.response.SearchResultResponse;
import com.yxcorp.plugin.search.utils.PlayRecommendController;

import app.post.ResourceHelper;
import app.play.autoplay.AutoPlayCardPresenter;
import app.play.dispatch.AutoPlayDispatchPresenter;
import app.reco.tag.SearchTypeData;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.PagedList;
import app.page.LoadMorePresenter;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.search.SearchContext;
import app.search.SearchFilterData;
import app.search.SearchPage;
import app.search.SearchSource;
import app.search.adapter.AggregateResultAdapter;
import app.search.adapter.SearchResultAdapter;
import app.search.decoration.AggregateItemDecoration;
import app.search.decoration.GridItemDecoration;
import app.search.decoration.PageListItemDecoration;
import app.search.feed.SearchFeedProvider;
import app.search.feed.live.LiveFeedPresenter;
import app.search.feed.play.FeedPlayPresenter;
import app.search.list.AggregatePageList;
import j.a.b.a.l1.LinkHelper;
import app.search.list.ResultListConfig;
import app.search.log.SearchItemLogger;
import app.search.log.SearchMoreLogger;
import app.search.music.MusicItemProvider;
import app.search.music.SearchMusicPlayer;
import app.search.pagelist.SearchTabPageList;
import app.search.ui.MusicResultPresenter;
import app.page.presenter.PageListPresenter;
import app.search.ui.ResultListPresenter;
import app.search.ui.TypoTipPresenter;
import app.search.ui.UserFoldPresenter;
import app.search.ui.UserResultPresenter;
import app.search.util.ItemClickHandler;
import app.search.util.ItemLayoutHelper;
import app.search.util.SearchLoadMorePresenter;
import app.search.util.SearchRequestState;
import search.util.SearchTypoLogger;
import app.search.util.SectionPresenter;
import app.platform.plugin.search.util.TextViewUtils;
import com.yxcorp.gifshow.recycler.decorations.SpaceItemDecoration;
import search.callback.SearchCallbacks;
import search.callback.SearchResultCallback;
import search.callback.SearchSectionCallback;
import j.a.b.a.v0.SearchContextType;
import search.photo.scroll.PhotoCardPresenter;
import j.a.b.m.LogHelper;
import app.core.utility.StringUtils;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.singleton.SingletonRegistry;
import app.log.search.SearchLogRequest;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import app.util.CommonUtils;
import pageinfo.PageInfoPresenter;
import pageinfo.PageInfoReporter;
import pageinfo.PageNameProvider;
import app.user.helper.PresenterListFactory;
import app.log.ClientLogger;
import app.base.main.log.event.LogEvent;
import app.log.show.ItemShowLogListener;
import app.feed.provider.FeedProvider;
import app.theme.ThemeColorHelper;
import app.player.util.PlayerReleaser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

public class SearchResultFragment extends RecyclerFragment<SearchItem>
        implements SearchResultCallback, SearchSectionCallback, SearchPage, PageNameProvider, InjectorProvider {

    public int itemCount;
    /**
     * Kept from createLoadMorePresenter so that onDataLoaded can hide the footer and switch
     * loading more off while recommended items are shown; it is null until the base class asks for
     * it.
     */
    public SearchLoadMorePresenter loadMorePresenter;
    /**
     * Set from the "page" argument in onCreate. While it is still null, getPageType() parses the
     * argument itself and logSearch prints "null".
     */
    public SearchFilterData pageType;
    /**
     * Number of aladdin items in the latest refreshed page, or 0 when that list is empty or
     * missing; it is rewritten only on refresh.
     */
    public int aladdinCount;
    /**
     * Session id taken from the latest search response; it is attached to the more-section click
     * logs only when non-null.
     */
    public String ussid;

    /**
     * Handed to the adapter only on the aggregate page (see getRecommendController), but it is
     * reset on every refresh and torn down in onDestroy.
     */
    public PlayRecommendController recommendController = new PlayRecommendController(this);

    /**
     * Feed state shared with presenters: search() resets its request state, and the refresh
     * callbacks flip its refreshFinished flag.
     */
    @Provider(doAdditionalFetch = true)
    public SearchFeedProvider resultProvider = new SearchFeedProvider(this);

    public Map<String, Object> extraParams = new HashMap<>();

    /**
     * Provided to presenters under LOAD_MORE_OFFSET, with a default of 6.
     */
    @Provider("LOAD_MORE_OFFSET")
    public int loadMoreOffset = 6;

    public GenericGestureDetector swipeDetector;
    /**
     * True when the first aladdin item of the latest refreshed page is an atlas item.
     */
    public boolean isAtlasFirst = false;

    public SearchMusicPlayer musicPlayer = new SearchMusicPlayer();

    /**
     * Given to the page list as its preload response when the list is created; it may be null.
     */
    @Nullable
    public SearchResultResponse searchResponse;

    public String searchSessionId;

    /**
     * ResultDelegate receives getItemUser as a method reference for reading the user of a search
     * item. searchDelegate below is the same instance under a second name.
     */
    public final SearchFragmentDelegate fragmentDelegate =
            new ResultDelegate(this, SearchResultFragment::getItemUser);
    public final SearchFragmentDelegate searchDelegate = fragmentDelegate;

    /**
     * This same map is handed to the list config builder, so the item views and this fragment work
     * on one set of section presenters.
     */
    public Map<Integer, SectionPresenter> sectionPresenters = new HashMap<>();

    /**
     * Returned by hasMoreData(). It is set back to true on each refresh, and set to false on the
     * user page when the response folds users.
     */
    public boolean hasMore = true;

    public RefreshLayout.OnRefreshStatusListener refreshStatusListener;

    @Override
    public SearchContextType getResultAdapter() {
        // Returns the delegate's result context object.
        return fragmentDelegate.resultContext;
    }

    @Override
    public boolean hasMajorKeyword() {
        // True once the delegate's search context holds a non-empty major keyword.
        return !StringUtils.isEmpty(fragmentDelegate.searchContext.mMajorKeyword);
    }

    @Override
    public SearchFilterData getPageType() {
        // Before onCreate has run, the type is parsed from the "page" argument that
        // buildPageArguments writes.
        return pageType == null ? SearchFilterData.valueOf(getArguments().getString("page")) : pageType;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public PresenterManager createPresenters() {
        // Starts from the base presenters and adds page-specific ones in a fixed order, and one
        // page can match several blocks. For example, AGGREGATE gets ResultListPresenter,
        // PageInfoPresenter, PhotoCardPresenter, the four autoplay/live/feed presenters and the
        // page list presenter.
        PresenterManager presenterManager = super.createPresenters();
        if (getPageType() == SearchFilterData.USER) {
            presenterManager.add(new UserResultPresenter());
        }
        presenterManager.add(new ResultListPresenter());
        if (getPageType() == SearchFilterData.AGGREGATE) {
            presenterManager.add(new PageInfoPresenter());
        }
        if (getPageType() == SearchFilterData.MUSIC) {
            presenterManager.add(new MusicResultPresenter());
        }
        if (getPageType() == SearchFilterData.AGGREGATE || getPageType() == SearchFilterData.ATLAS
                || getPageType() == SearchFilterData.PHOTO || getPageType() == SearchFilterData.SEEN) {
            presenterManager.add(new PhotoCardPresenter());
        }
        if (SearchTypoLogger.isTypoPage(this)) {
            presenterManager.add(new TypoTipPresenter());
        }
        if (getPageType() == SearchFilterData.AGGREGATE || getPageType() == SearchFilterData.LIVE) {
            presenterManager.add(new AutoPlayDispatchPresenter());
            presenterManager.add(new AutoPlayCardPresenter());
            presenterManager.add(new LiveFeedPresenter());
            presenterManager.add(new FeedPlayPresenter());
        }

        if (getPageType() == SearchFilterData.USER) {
            presenterManager.add(new UserFoldPresenter());
        }
        // The SearchResultFragment2 subclass does not get the presenter built on the base page
        // list.
        if (!(this instanceof SearchResultFragment2)) {
            presenterManager.add(new PageListPresenter(super.pageList));
        }
        return presenterManager;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Applies a theme-dependent background before the list is styled.
        TextViewUtils.applyBackground(this, ThemeColorHelper.pickColor(2131102962, 2131100230));
        CustomRecyclerView recyclerView = (CustomRecyclerView) getRecyclerView();
        recyclerView.setDownStop(true);
        // With no item animator, changes such as the removals in removeSearchItem are applied
        // without animation.
        recyclerView.setItemAnimator(null);
        // Padding reads the pageType field, so it takes effect only after onCreate. Music gets 8dp
        // at the top; commodity gets 2dp on the sides and 4dp at the top.
        if (pageType == SearchFilterData.MUSIC)
            recyclerView.setPadding(0, ResourceHelper.dip2px(8.0f), 0, 0);
        else if (pageType == SearchFilterData.COMMODITY) {
            recyclerView.setPadding(ResourceHelper.dip2px(2.0f), ResourceHelper.dip2px(4.0f), ResourceHelper.dip2px(2.0f), 0);
        }

        FragmentActivity activity = getActivity();
        RecyclerView recyclerView1 = (CustomRecyclerView) getRecyclerView();
        SearchFilterData pageType1 = getPageType();
        // atlas pages get no item decoration
        if (pageType1 != SearchFilterData.ATLAS) {
            // The checks run in order, so a feed page that is also a grid page gets the page-list
            // decoration. Every decoration here is built with the argument 2.
            if (LinkHelper.isFeedPage(getPageType())
                    || getPageType() == SearchFilterData.COMMODITY) {
                // The cast holds because onCreatePageList creates only SearchResultPageList
                // subtypes.
                recyclerView1.addItemDecoration(
                        new PageListItemDecoration(2, (SearchResultPageList) super.pageList));
            } else if (getPageType() == SearchFilterData.AGGREGATE) {
                recyclerView1.addItemDecoration(new AggregateItemDecoration(2));
            } else if (LinkHelper.isGridPage(pageType1)) {
                recyclerView1.addItemDecoration(new GridItemDecoration(2));
            } else {
                recyclerView1.addItemDecoration(new SpaceItemDecoration(
                        2,
                        activity));
            }
        }
    }

    @Override
    public RecyclerPageAdapter<SearchItem> onCreateAdapter() {
        // The feed provider is the only extra object passed to the adapter.
        List<Object> presenters = CommonUtils.newArrayList(resultProvider);
        SearchFilterData pageType = getPageType();
        SearchFilterData listPageType = getPageType();
        // The grid layout covers grid pages plus aggregate, atlas and music. Only these receive
        // the music player, and ItemLayoutHelper is told it is a grid.
        boolean isGridLayout = LinkHelper.isGridPage(listPageType)
                || listPageType == SearchFilterData.AGGREGATE
                || listPageType == SearchFilterData.ATLAS
                || listPageType == SearchFilterData.MUSIC;
        ResultListConfig.Builder builder = new ResultListConfig.Builder();
        builder.delegate = fragmentDelegate;
        builder.fragment = this;
        builder.pageType = listPageType;
        builder.gestureDetector = swipeDetector;
        builder.sectionPresenters = sectionPresenters;
        // This is null on every page except aggregate, so only the aggregate list takes part in
        // play recommendation.
        builder.recommendController = getRecommendController();
        builder.itemLogger = new SearchItemLogger(this, fragmentDelegate, listPageType);
        builder.layoutHelper = new ItemLayoutHelper(isGridLayout, this);
        builder.clickHandler = new ItemClickHandler(this, fragmentDelegate, listPageType);
        builder.enableItemLog = true;
        builder.enableItemClick = true;
        if (isGridLayout) {
            builder.musicPlayer = musicPlayer;
        }
        ResultListConfig listConfig = new ResultListConfig(builder);
        // Aggregate gets its own adapter; every other page type uses SearchResultAdapter with the
        // same config and page id 2.
        return (pageType == SearchFilterData.AGGREGATE) ? new AggregateResultAdapter(listConfig, getPageId(), pageType, presenters)
                : new SearchResultAdapter(listConfig, getPageId(), pageType, presenters);
    }

    @Override
    public void onSearchItemSelect(SearchItem.SectionItem item) {
        // Each branch switches the parent tab host, when the parent is one, to the matching tab
        // and then logs the more-click. Tag and user sections log moreType 6 and 4, with the ussid
        // when known; group sections log a MORE_PUBLIC_GROUP click with the logged keyword.
        if (item.mSection.isTag()) {
            if (getParentFragment() instanceof SearchTabHostFragment) {
                ((SearchTabHostFragment) getParentFragment()).switchTab(
                        SearchFilterData.TAG);
            }
            String currentUssid = this.ussid;
            SearchLogRequest request = new SearchLogRequest();
            request.moreType = 6;
            if (currentUssid != null) {
                request.ussid = currentUssid;
            }
            SearchMoreLogger.log(request);
        } else if (item.mSection == SearchItem.ItemType.USER) {
            if (getParentFragment() instanceof SearchTabHostFragment) {
                ((SearchTabHostFragment) getParentFragment()).switchTab(
                        SearchFilterData.USER);
            }
            String currentUssid = this.ussid;
            SearchLogRequest request = new SearchLogRequest();
            request.moreType = 4;
            if (currentUssid != null) {
                request.ussid = currentUssid;
            }
            SearchMoreLogger.log(request);
        } else if (item.mSection == SearchItem.ItemType.GROUP) {
            if (getParentFragment() instanceof SearchTabHostFragment) {
                ((SearchTabHostFragment) getParentFragment()).switchTab(
                        SearchFilterData.GROUP);
            }
            LogHelper.logClick(null, 1, LogHelper.buildElement(
                    "MORE_PUBLIC_GROUP",
                    null,
                    fragmentDelegate.searchContext.getLoggerKeyWord(),
                    -1, true), null, null);
        }
    }

    @Override
    public void onSearchItemRemove(SearchItem.SectionItem searchItem) {
        SearchCallbacks.onSectionRemoved(this, searchItem);
    }

    public void removeSearchItem(SearchItem searchItem) {
        // Removing an item also removes its paired recommended photo when the recommend
        // controller's pair starts with that item, then clears the pair. For example, with the
        // pair (A, P), removing A drops A and then P.
        if (getSearchPageList() != null) {
            ((BasePagedList) getSearchPageList()).remove(searchItem);
            Pair recommendPair = recommendController.recommendPair;
            SearchItem photo =
                    recommendPair.first == searchItem
                            ? (SearchItem) recommendPair.second
                            : null;
            if (photo != null) {
                ((BasePagedList) getSearchPageList()).remove(photo);
                recommendController.clearRecommendPair();
            }
        }
    }

    @Override
    public void onSearchTypeSelect(SearchTypeData data) {
        // Only the first query of the chosen data is searched, with the TYPO source and the data's
        // ussid; null data or an empty query list does nothing.
        if (data != null && !CommonUtils.isEmptyCollection(data.mQueryList)) {
            SearchTypoLogger.search(
                    fragmentDelegate.host,
                    SearchContextType.simpleContext(data.mQueryList.get(0)),
                    SearchSource.TYPO, data.mUssid);
        }
    }

    @Override
    public void onSearchFilter(SearchFilterData filterData) {
        SearchCallbacks.onFilterSelected(this, filterData);
    }

    @Override
    public void onRefreshEvent(SearchContext pSearchContext) {
        // A refresh stops music playback, resets the delegate's state and marks the provider as
        // unfinished until onRefreshFinish sets the flag back.
        musicPlayer.stop();
        fragmentDelegate.refreshState();
        ((FeedProvider) resultProvider).refreshFinished.set(false);
    }

    @Override
    public void onRefreshFinish(SearchContext pSearchContext) {
        ((FeedProvider) resultProvider).refreshFinished.set(true);
    }

    public void search(
            SearchContextType contextType, SearchSource searchSource, String queryTag) {
        // Logs the keyword, tag and source name through logSearch before any state changes, for
        // example "PHOTO search cat tag TYPO".
        logSearch("search %s %s %s", contextType.getLoggerKeyWord(), queryTag, searchSource.name());
        // The request state and autoplay players are reset before the keyword check, so even an
        // empty keyword clears the provider's items and unbinds every player.
        SearchRequestState requestState = resultProvider.requestState;
        requestState.items.clear();
        requestState.requesting = false;
        requestState.requested = false;
        requestState.lastPosition = -1;
        ((FeedProvider) resultProvider).playerManagers.forEach(SearchResultFragment::stopPlayer);
        // An empty major keyword stops here: the source, tag and query id keep their previous
        // values, and the delegate's search is not called.
        if (StringUtils.isEmpty(contextType.mMajorKeyword)) {
            return;
        }
        fragmentDelegate.searchSource = searchSource;
        fragmentDelegate.queryTag = queryTag;
        // An empty query id keeps the delegate's previous one.
        if (!StringUtils.isEmpty(contextType.mQueryId)) {
            fragmentDelegate.queryId = contextType.mQueryId;
        }
        fragmentDelegate.search(contextType);
    }

    public void logSearch(String format, Object... args) {
        // Prefixes the message with the page type name, or "null" before onCreate, and logs it
        // under the SEARCH tag.
        StringBuilder builder = new StringBuilder()
                .append(pageType != null ? pageType.name() : "null")
                .append(" ")
                .append(String.format(format, args));
        Logger.log("SEARCH", builder.toString());
    }

    /**
     * Pairs with getPageType() and onCreate, which read the same "page" key back with valueOf.
     */
    public static Bundle buildPageArguments(SearchFilterData pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("page", pageType.name());
        return bundle;
    }

    public SearchResultPageList<SearchResultResponse> getSearchPageList() {
        // Null until the base class has created the page list.
        return super.pageList == null ? null : (SearchResultPageList) super.pageList;
    }

    @Override
    public void onDataLoaded(boolean isRefresh, boolean isLoadOrRefreshFail) {
        super.onDataLoaded(isRefresh, isLoadOrRefreshFail);
        // ussid is taken from any search response; everything below needs a full
        // SearchResultResponse.
        if (super.pageList.getLatestPage() instanceof BaseSearchResultResponse) {
            ussid = ((BaseSearchResultResponse) super.pageList.getLatestPage()).mUssid;
        }
        if (super.pageList.getLatestPage() instanceof SearchResultResponse) {
            SearchResultResponse resultResponse = (SearchResultResponse) super.pageList.getLatestPage();
            // Refresh-only resets: paging is re-enabled, the aladdin stats are recomputed and the
            // recommend controller is cleared. For example, aladdin items [ATLAS, USER] give
            // isAtlasFirst true and aladdinCount 2.
            if (isRefresh) {
                hasMore = true;
                isAtlasFirst = resultResponse != null && !CommonUtils.isEmptyCollection(
                        resultResponse.mAladdinItems) && resultResponse.mAladdinItems
                        .get(0).mItemType == SearchItem.ItemType.ATLAS;
                aladdinCount = CommonUtils.isEmptyCollection(resultResponse.mAladdinItems) ? 0
                        : resultResponse.mAladdinItems.size();
                PlayRecommendController controller = recommendController;
                controller.lastPlayTime = 0L;
                controller.playCount = 0;
                controller.currentItem = null;
                controller.playedItems.clear();
                controller.shownItems.clear();
                controller.pendingItems.clear();
                controller.clearRecommendPair();
                controller.recommendedItems.clear();
                controller.enabled = true;
                ThreadUtils.mainHandler.removeCallbacks(controller.checkRunnable);
                // Each pending recommend listener receives a final false with a null result before
                // the map is cleared.
                for (PlayRecommendController.Listener listener : controller.listeners.values()) {
                    listener.onResult(false, null);
                }
                controller.listeners.clear();
                SearchContextType searchContext = fragmentDelegate.searchContext;
                // The link-source action is logged only when the context carries source text.
                // fromPage is always added, the other params only when non-empty, and the link
                // param is cleared once the params are built.
                if (searchContext != null
                        && !StringUtils.isEmpty(searchContext.getSourceText())) {
                    String responseUssid = resultResponse.getResponseUssid();
                    LogEvent event = new LogEvent(7, "SEARCH_KWAI_ACTION");
                    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                    JsonObject params = new JsonObject();
                    String sourceText = searchContext.getSourceText();
                    if (!StringUtils.isEmpty(sourceText)) {
                        params.addProperty("source", sourceText);
                    }
                    String kwaiLinkFromSessionId = searchContext.getKwaiLinkFromSessionId();
                    if (!StringUtils.isEmpty(kwaiLinkFromSessionId)) {
                        params.addProperty("fromSessionId", kwaiLinkFromSessionId);
                    }
                    if (!StringUtils.isEmpty(responseUssid)) {
                        params.addProperty("searchSessionId", responseUssid);
                    }
                    params.addProperty("fromPage", Integer.valueOf(searchContext.getKwaiLinkFromPage()));
                    elementPackage.params = params.toString();
                    searchContext.setKwaiLinkParam(null);
                    event.elementPackage = elementPackage;
                    ClientLogger.log(event);
                }
                fragmentDelegate.isTopic = resultResponse.mIsTopic;
                fragmentDelegate.jumpToSlideMode = resultResponse.mJumpToSlideMode;
                // Pull-to-refresh is turned off when the page has no normal items or when valid
                // recommended items are present.
                if (CommonUtils.isEmptyCollection(
                        ((BaseSearchResultResponse) resultResponse).mNormalItems)) {
                    super.refreshLayout.setEnabled(false);
                } else {
                    super.refreshLayout.setEnabled(!hasValidRecoItems(resultResponse));
                }
                // A user page with a fold index above 0 stops paging after this refresh.
                if (getPageType() == SearchFilterData.USER && resultResponse.mUserFoldIndex > 0) {
                    hasMore = false;
                }
            }
            // This runs on every load, not only on refresh. Recommended items hide the load-more
            // footer and turn loading more off; otherwise loading more is switched back on.
            if (loadMorePresenter != null) {
                if (hasValidRecoItems(resultResponse)) {
                    loadMorePresenter.hideLoadMore();
                    loadMorePresenter.loadMoreEnabled = false;
                } else {
                    loadMorePresenter.loadMoreEnabled = true;
                }
            }
        }
    }

    public final boolean hasValidRecoItems(SearchResultResponse resultResponse) {
        // True only for group, music, tag, user, atlas, photo and live pages whose response
        // carries recommended items; aggregate and all other pages always give false.
        if ((getPageType() == SearchFilterData.GROUP
                || getPageType() == SearchFilterData.MUSIC
                || getPageType() == SearchFilterData.TAG
                || getPageType() == SearchFilterData.USER)
                || getPageType() == SearchFilterData.ATLAS
                || getPageType() == SearchFilterData.PHOTO
                || getPageType() == SearchFilterData.LIVE) {
            if (!CommonUtils.isEmptyCollection(((BaseSearchResultResponse) resultResponse).mRecoItems)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PagedList<SearchResultResponse, SearchItem> onCreatePageList() {
        // Ordinal 0 of the page type gets the aggregate list and every other type gets a tab list.
        // Both receive the preloaded response and session id, and this reads the pageType field
        // directly.
        SearchResultPageList pageList;
        // the first page type uses the aggregate page list
        if (pageType.ordinal() != 0) {
            pageList = new SearchTabPageList(
                    fragmentDelegate, pageType);
        } else {
            pageList = new AggregatePageList(
                    fragmentDelegate, pageType);
        }
        pageList.preloadResponse = searchResponse;
        pageList.preloadSessionId = searchSessionId;
        ((BasePagedList) pageList).addObserver(fragmentDelegate);
        return pageList;
    }

    @Override
    public LoadMorePresenter createLoadMorePresenter() {
        loadMorePresenter = new SearchLoadMorePresenter(this);
        return loadMorePresenter;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical spans; gaps are closed by moving items between spans, and item prefetch is
        // disabled.
        StaggeredGridLayoutManager layoutManager =
                new KwaiStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        layoutManager.setItemPrefetchEnabled(false);
        return layoutManager;
    }

    public ItemShowLogListener<SearchItem> createLoadListener() {
        return new ItemShowListener();
    }

    public void onLoadComplete(Boolean isFullDataReady) throws Exception {
        // Subscribed in onCreate to page-select events. When the page is not fully ready, pending
        // show logs are flushed before the logger is marked invisible.
        if (!isFullDataReady) {
            super.showLogger.flush();
        }
        super.showLogger.setPageVisible(isFullDataReady);
    }

    @Override
    public int getLayoutResId() {
        // The typo layout takes precedence over the user layout.
        if (SearchTypoLogger.isTypoPage(this)) {
            return R.layout.search_result_fragment_typo;
        }
        return getPageType() == SearchFilterData.USER ? R.layout.search_result_user_fragment
                : R.layout.search_result_fragment;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call builds a new provider object; any other tag gives null.
        if (tag.equals("provider")) {
            return new SearchResultObjectProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        // Any other tag still gets an entry for this class, mapped to null.
        if (tag.equals("provider")) {
            map.put(SearchResultFragment.class, new SearchResultObjectProvider());
        } else {
            map.put(SearchResultFragment.class, null);
        }

        return map;
    }

    @Override
    public int getPageId() {
        return 2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page type is set first, because the provider's request state copies it and later
        // setup reads the field.
        pageType = SearchFilterData.valueOf(getArguments().getString("page"));
        resultProvider.requestState.pageType = pageType;
        observePageSelect().subscribe(this::onLoadComplete);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logSearch("on view created");
        // Attaches the recycler helper without a span size lookup.
        super.recyclerHelper.attach(getRecyclerView(), (GridLayoutManager.SpanSizeLookup) null);
        // The refresh layout may be absent, so the status listener is set only when it exists.
        if (super.refreshLayout != null) {
            super.refreshLayout.setOnRefreshStatusListener(
                    new ResultRefreshStatusListener(this));
        }
        super.showLogger.setListener(createLoadListener());
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate is prepared before the base class builds the view.
        fragmentDelegate.prepare();

        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the music callbacks, releases the media player if there is one and nulls the
        // field. It then cancels the pending recommend check and detaches the controller's
        // lifecycle observer.
        SearchMusicPlayer player = musicPlayer;
        player.callbacks.clear();
        IKwaiMediaPlayer mediaPlayer = player.player;
        if (mediaPlayer != null) {
            PlayerReleaser.release(mediaPlayer);
            player.player = null;
        }
        PlayRecommendController controller = recommendController;
        ThreadUtils.mainHandler.removeCallbacks(controller.checkRunnable);
        controller.fragment.getLifecycle().removeObserver(controller.lifecycleObserver);
    }

    @Override
    public void onDestroyView() {
        // The delegate is unregistered only if it is registered. Its page-list observer, added in
        // onCreatePageList, is removed before the base view teardown.
        if (EventBus.getDefault().isRegistered(fragmentDelegate)) {
            EventBus.getDefault().unregister(fragmentDelegate);
        }
        super.pageList.removeObserver(fragmentDelegate);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the delegate state, then reports page info under the same name
        // that getPageName gives.
        fragmentDelegate.refreshState();
        PageInfoReporter reporter = SingletonRegistry.get(PageInfoReporter.class);
        SearchFilterData currentPageType = getPageType();
        reporter.create(145,
                currentPageType != null && currentPageType != SearchFilterData.AGGREGATE
                ? "" : "COMBO_SEARCH")
                .report();
    }

    @Override
    public String getPageName() {
        SearchFilterData currentPageType = getPageType();
        // Non-aggregate page types give an empty name; aggregate gives COMBO_SEARCH.
        return currentPageType != null && currentPageType != SearchFilterData.AGGREGATE
                ? "" : "COMBO_SEARCH";
    }

    public static void stopPlayer(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        // Binding null detaches the card player manager; search() calls this for every provider
        // player.
        autoPlayCardPlayerManager.bind(null, null);
    }

    public PlayRecommendController getRecommendController() {
        // Null on non-aggregate pages; onCreateAdapter passes the result to the list config.
        return pageType == SearchFilterData.AGGREGATE ? recommendController : null;
    }

    @Override
    public boolean hasMoreData() {
        // Reports the hasMore flag that onDataLoaded maintains.
        return hasMore;
    }

    @Override
    public List<Object> buildTaggedObjects() {
        // Tagged objects let presenters look up the swipe detector, this fragment and the
        // delegate. Music pages also add the music player and, when the adapter implements
        // MusicItemProvider, the adapter itself.
        List<Object> list = PresenterListFactory.create(this);
        list.add(new TaggedObject("SEARCH_SWIPE_DETECTOR", swipeDetector));
        list.add(new TaggedObject("SEARCH_RESULT_DELEGATE", this));
        list.add(new TaggedObject("SEARCH_FRAGMENT_DELEGATE", fragmentDelegate));
        if (pageType == SearchFilterData.MUSIC) {
            list.add(new TaggedObject("SEARCH_MUSIC_PLAYER", musicPlayer));
            if (super.adapter instanceof MusicItemProvider) {
                list.add(new TaggedObject("SEARCH_MUSIC_ITEM_PROVIDER", super.adapter));
            }
        }
        return list;
    }

    public static User getItemUser(SearchItem searchItem) throws Exception {
        // Passed to ResultDelegate as a method reference for reading an item's user.
        return searchItem.mUser;
    }
}
