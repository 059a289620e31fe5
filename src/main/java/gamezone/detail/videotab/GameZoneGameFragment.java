/*
 * Hosts a game's detail page as a tab pager. The live and video tabs always come first, and
 * competition and anchor-rank tabs are appended once their requests return. Arguments are read
 * into fields in onCreate and again in applyBundleArgs. onViewCreated builds the presenters and
 * sets up the tabs, either at once or, when inserted in the home page, on the first true value of
 * the presenter's data observable. fetchGameInfo zips the game detail with the subscription
 * status, and bindGameInfo packs the result into HeaderParams and rebinds every presenter.
 * presenterBinder exists only between onViewCreated and onDestroyView, and bindGameInfo does
 * nothing to the presenters outside that window.
 */
package gamezone.detail.videotab;

import com.smile.gifmaker.R;
import app.network.response.ApiResult;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.common.presenter.GzoneBannerPresenter;
import com.kuaishou.gamezone.model.response.GzoneGameBannerResponse;
import com.kuaishou.gamezone.view.GzoneChildScrollViewPager;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;
import com.yxcorp.gifshow.widget.GameZonePagerSlidingTabStrip;

import app.event.LocalTabHideEvent;
import app.game.subscribe.SubscribeStatus;
import app.helper.CommonHelper;
import app.pagelog.PageInfo;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.util.CommonUtils;
import app.core.utility.StringUtils;
import app.availability.PluginManager;
import app.view.util.AppUtils;
import app.config.RemoteConfig;
import app.framework.log.ErrorLogger;
import framework.signal.rx.ThrowableConsumer;
import framework.tab.TabArgs;
import framework.tab.TabDelegate;
import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.GameZoneBaseTabFragment;
import app.gamezone.GameZoneConfig;
import gamezone.detail.header.AddToOftenHeader;
import gamezone.detail.hometab.GameBackgroundPresenter;
import gamezone.detail.hometab.GameFooterPresenter;
import gamezone.detail.hometab.GameHeaderPresenter;
import app.gamezone.hometab.GameHomeTabPresenter;
import gamezone.detail.hometab.GameShareButtonPresenter;
import gamezone.detail.hometab.GameStatusPresenter;
import gamezone.detail.hometab.GameTabsPresenter;
import gamezone.home.TabIndicatorHelper;
import gamezone.home.TabIndicatorLayoutTask;
import app.gamezone.home2.GameZoneHomeFragment;
import app.gamezone.home.model.FeedViewModel;
import app.gamezone.log.PageLogger;
import app.gamezone.log.PageParamKey;
import app.gamezone.log.PageType;
import gamezone.model.RankTabStyle;
import gamezone.model.response.AnchorRankResponse;
import gamezone.model.response.CompetitionListResponse;
import gamezone.model.response.SubscribeInfo;
import app.gamezone.tab.TabProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * A game detail tab page that accepts new arguments while shown, supplies its own tab list, and
 * acts as the presenters' context next to HeaderParams.
 */
public class GameZoneGameFragment extends GameZoneBaseTabFragment implements TabArgs.ArgsReceiver, TabProvider, Injector {
    /**
     * Read from SYDABEX_FRAGMENT_TOP_PADDING. onViewCreated applies it to the root view's top
     * padding only when it is above zero.
     */
    public int topPadding;
    /**
     * The tab the page opens on. onViewCreated falls back to LIVE when no tab with this type's id
     * exists yet.
     */
    public TabType defaultTab;
    public GameZoneModels.GameInfo gameInfo;
    public GzoneGameBannerResponse bannerResponse;
    /**
     * Handed to every tab page through buildTabArguments.
     */
    public boolean enableLiveCardAutoPlay;

    /**
     * These tabs exist only after their requests return. Each is kept so it can be taken out of
     * tabDelegates before its replacement is added, and so getTabFragmentDelegates includes it
     * when the tab list is rebuilt.
     */
    public TabDelegate anchorRankTab, competitionTab;
    public AppBarLayout appBarLayout;
    public PagerSlidingTabStrip tabStrip2;
    /**
     * Set in onViewCreated and nulled in onDestroyView. While it is null, bindGameInfo still fills
     * headerParams but binds nothing.
     */
    public PresenterManager presenterBinder;
    /**
     * Mirrors setUserVisibleHint so onResume emits on visibleSubject only for a page the user can
     * see.
     */
    public boolean visibleToUser;
    /**
     * The latest fetchGameInfo subscription. reset and onDestroy dispose it.
     */
    public Disposable fetchDisposable;
    /**
     * Created on the first bindGameInfo call and refilled on every later call.
     */
    public HeaderParams headerParams;
    @Nullable
    public Subject<Boolean> refreshSubject;
    @Nullable
    public Subject<Integer> pageSelectSubject;

    /**
     * The list that findTabIndex searches and that createTabInfos returns. It is replaced whenever
     * the tabs are built again.
     */
    public List<TabDelegate> tabDelegates = new ArrayList<>();
    /**
     * Makes onFirstPageSelected build the tabs once per view. onViewCreated clears it.
     */
    public boolean tabsInitialized;

    public TabIndicatorHelper indicatorHelper = new TabIndicatorHelper();
    /**
     * Comes from HOME_TAB_NAME, with "" when absent. Whether it is empty picks the id that getPage
     * returns and the status-padding step in onGameInfoLoaded.
     */
    public String homeTabName;

    /**
     * 是否插入到主页中显示
     */
    public boolean insertHome;
    public boolean showAddGameTag;
    /**
     * 是否请求游戏信息
     */
    public boolean fetchGameInfoEnabled;

    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the last value. It is handed
     * to the presenters through headerParams.
     */
    public Subject<Boolean> visibleSubject = BehaviorSubject.create();

    @Override
    public String getHomeTabName() {
        return homeTabName;
    }

    /**
     * Returns the live field itself, not a copy, so callers see later additions.
     */
    @Override
    public List<TabDelegate> createTabInfos() {
        logPageLoad("getTabFragmentDelegates");
        return tabDelegates;
    }


    /**
     * Matches by tab id and skips delegates without a tab. An empty list, a null type or no match
     * all give -1. For example, with the list [live, video, competition], COMPETITION gives 2.
     */
    public final int findTabIndex(TabType defaultTab) {
        if (CommonUtils.isEmptyCollection(tabDelegates)) {
            return -1;
        }

        if (defaultTab == null) {
            return -1;
        }

        int size = tabDelegates.size();
        for (int i = 0; i < size; i++) {
            TabDelegate delegate = tabDelegates.get(i);
            if (delegate.getTabInfo() != null) {
                if (StringUtils.isEqual(defaultTab.getTabId(), delegate.getTabInfo().tabId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Merges the new values into the current arguments, or sets a copy of them when there are
     * none. It then re-reads the fields from the new bundle alone, refetches, returns to the first
     * tab and passes a bundle of derived values to each child page.
     */
    @Override
    public void applyBundleArgs(Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            args.putAll(bundle);
        } else {
            try {
                // setArguments throws IllegalStateException once the fragment's state is saved. In
                // that case the bundle only reaches the fields through readArguments.
                setArguments(new Bundle(bundle));
            } catch (IllegalStateException ignore) {
                //Fragment is added and not in the initial state, unable to set arguments.
            }
        }
        readArguments(bundle);
        if (fetchGameInfoEnabled) {
            fetchGameInfo();
        }

        List<TabDelegate> tabDelegates = createTabInfos();
        if (CommonUtils.isEmptyCollection(tabDelegates)) {
            return;
        }

        // Only leaves the current tab when it is not already the first.
        if (getCurrentPosition() != 0) {
            selectTab(0, null);
        }

        // This is the merged arguments bundle, so the keys written below also stay in the
        // fragment's own arguments. A fresh bundle is used only when setArguments failed above.
        Bundle newBundle = getArguments();
        if (newBundle == null) {
            newBundle = new Bundle();
        }
        newBundle.putParcelable("parcels_game_info", Parcels.wrap(gameInfo));
        newBundle.putBoolean("enable_pull_to_refresh", false);
        newBundle.putBoolean("fetch_game_info", fetchGameInfoEnabled);
        newBundle.putBoolean("ALLOW_HEADER", false);
        newBundle.putBoolean("GAME_INSERT_HOME", insertHome);
        newBundle.putString("SOURCE", getUtmSource());

        for (int i = 0; i < tabDelegates.size(); i++) {
            // A page that has not been created yet is null, fails the instanceof test and gets
            // nothing.
            Fragment fragment = getFragment(i);
            if (fragment instanceof TabArgs.ArgsReceiver) {
                ((TabArgs.ArgsReceiver) fragment).applyBundleArgs(newBundle);
            }
        }
    }

    @Override
    public boolean shouldRestoreBundle() {
        return false;
    }

    /**
     * The zip function for fetchGameInfo, and it needs both results to carry data. Before packing
     * the pair, it writes the subscription flag and count into the banner's game info, so that
     * info alone already shows the user's status.
     */
    public static BindResult zipGameInfo(ApiResult<GzoneGameBannerResponse> bannerResponseApiResult,
                                         ApiResult<SubscribeInfo> subscribeInfoApiResult) throws Exception {
        GzoneGameBannerResponse bannerResponse = bannerResponseApiResult.data;
        SubscribeInfo subscribeInfo = subscribeInfoApiResult.data;
        bannerResponse.mGameInfo.updateSubscribeStatus(subscribeInfo.mSubscribed ? SubscribeStatus.subscribed : SubscribeStatus.unSubscribed);
        bannerResponse.mGameInfo.setSubscribedCount(subscribeInfo.mSubscribedCount);
        BindResult bindResult = new BindResult();
        bindResult.bannerResponse = bannerResponse;
        bindResult.subscribeInfo = subscribeInfo;
        return bindResult;
    }

    /**
     * The error side of fetchGameInfo. A failed fetch is dropped, and the page keeps whatever was
     * bound before.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }


    /**
     * Called from onViewCreated with a null subscription and from onGameInfoLoaded with the
     * fetched one. Banner fields become null whenever bannerResponse is null.
     */
    public final void bindGameInfo(GameZoneModels.GameInfo gameInfo,
                                   GzoneGameBannerResponse bannerResponse,
                                   SubscribeInfo subscribeInfo) {
        logPageLoad("bindGameInfo");

        if (this.gameInfo != null && gameInfo != null) {
            // 保留Hero名信息
            gameInfo.setInitialedHeroName(this.gameInfo.getInitialedHeroName());
        }
        this.gameInfo = gameInfo;
        this.bannerResponse = bannerResponse;

        if (headerParams == null) {
            headerParams = new HeaderParams();
        }
        headerParams.gameInfo = this.gameInfo;
        headerParams.showAddGameTag = this.showAddGameTag;
        headerParams.topBanners = this.bannerResponse == null ? null : this.bannerResponse.mTopBanners;
        headerParams.bottomBanners = this.bannerResponse == null ? null : this.bannerResponse.mBottomBanners;
        headerParams.teachingEntrance = this.bannerResponse == null ? null : this.bannerResponse.mGameTeachingEntrance;
        headerParams.indicatorHelper = this.indicatorHelper;
        headerParams.insertHome = this.insertHome;
        headerParams.homeTabName = this.homeTabName;
        headerParams.subscribeInfo = subscribeInfo;
        // The inherited presenter's data stream, which is also what onFirstPageSelected listens to
        // in home mode.
        headerParams.dataObservable = presenter.getDataObservable();
        headerParams.visibleSubject = this.visibleSubject;
        headerParams.pageSelectSubject = this.pageSelectSubject;
        headerParams.refreshSubject = this.refreshSubject;
        headerParams.page = getPage();
        headerParams.fragment = this;
        headerParams.utmSource = getUtmSource();

        // Every call while the view exists rebinds all presenters with this context, so each new
        // load refreshes the header, tabs and footer together.
        if (presenterBinder != null) {
            presenterBinder.bind(new Object[]{headerParams, this});
        }
    }

    /**
     * A page inserted in the home without a home tab name gets the status-bar padding from
     * AppUtils, but only when the banner has top banners. The game info bound afterwards is the
     * banner's own, which zipGameInfo has already updated.
     */
    public void onGameInfoLoaded(BindResult bindResult) throws Exception {
        if (StringUtils.isEmpty(homeTabName) && insertHome) {
            if (!CommonUtils.isEmptyCollection(bindResult.bannerResponse.mTopBanners)) {
                AppUtils.applyStatusPadding(getActivity(), 0, false, true);
            }
        }

        bindGameInfo(bindResult.bannerResponse.mGameInfo, bindResult.bannerResponse, bindResult.subscribeInfo);
    }

    /**
     * Also receives loadCompetitionCorner's result. A response without a tab or a tab name changes
     * nothing.
     */
    public void onAnchorRankTabLoaded(AnchorRankResponse anchorRankResponse) throws Exception {
        if (anchorRankResponse.mTab == null || StringUtils.isEmpty(anchorRankResponse.mTab.mName)) {
            return;
        }

        String name = anchorRankResponse.mTab.mName;

        // Removing the previous tab is a no-op when there is none, since List.remove(Object) just
        // returns false.
        tabDelegates.remove(anchorRankTab);
        Bundle args = buildTabArguments();
        args.putString("AUTHOR_TAB_NAME", name);
        anchorRankTab = new TabDelegate(new GameZonePagerSlidingTabStrip.Tab(TabType.ANCHOR_RANK.mTabId, name), AnchorRankFragment.class, args);
        anchorRankTab.tabInfo.tabListener = new AnchorRankTabListener(this);
        // Not selectable, so taps go to AnchorRankTabListener instead of selecting the page
        // directly.
        anchorRankTab.tabInfo.selectable = false;
        // Keeps up to four pages on each side alive, which covers the four tabs this page can
        // have.
        viewPager.setOffscreenPageLimit(4);
        // While the tab list is still empty, the tab waits in anchorRankTab until
        // getTabFragmentDelegates picks it up.
        if (!CommonUtils.isEmptyCollection(tabDelegates)) {
            tabDelegates.add(anchorRankTab);
            List<TabDelegate> delegates = new ArrayList<>();
            delegates.add(anchorRankTab);
            tabAdapter.addTabs(delegates);
            tabStrip.notifyDataSetChanged();

            if (defaultTab == TabType.ANCHOR_RANK) {
                selectTab(findTabIndex(TabType.ANCHOR_RANK), null);
            }
        }
    }

    /**
     * An empty competition list adds no tab.
     */
    public void onCompetitionDataLoaded(CompetitionListResponse competitionListResponse) throws Exception {
        if (competitionListResponse.getItemCount() == 0) {
            return;
        }

        addCompetitionTab();
    }

    /**
     * Needs gameInfo. The title shows the competition corner through
     * GameZoneRouter.buildCompetitionTitle when one exists, and plain title text otherwise.
     */
    public final void addCompetitionTab() {
        tabDelegates.remove(competitionTab);

        Bundle args = new Bundle();
        args.putBoolean("SHOW_TITLE_BAR", false);
        args.putBoolean("ARG_WIDGET_STYLE", true);
        args.putString("ARG_GAME_ID", gameInfo.mGameId);
        args.putBoolean("ENABLE_TAG_COLLAPSE", true);
        if (gameInfo.mCompetitionCorner != null) {
            competitionTab = new TabDelegate(new GameZonePagerSlidingTabStrip.Tab(TabType.COMPETITION.mTabId,
                    GameZoneRouter.buildCompetitionTitle(getContext(), ResourceHelper.getString(R.string.competition_title),
                            gameInfo.mCompetitionCorner, false, gameInfo.mGameId, null)),
                    PluginManager.getPlugin(GameCenterPlugin.class).getCompetitionFragment(),
                    args);
        } else {
            competitionTab = new TabDelegate(new GameZonePagerSlidingTabStrip.Tab(TabType.COMPETITION.mTabId,
                    ResourceHelper.getString(R.string.competition_title)),
                    PluginManager.getPlugin(GameCenterPlugin.class).getCompetitionFragment(),
                    args);
        }

        PagerSlidingTabStrip.Tab tabInfo = competitionTab.getTabInfo();
        // Taps go to CompetitionTabListener, which marks the corner as seen and selects the page
        // itself.
        tabInfo.tabListener = new CompetitionTabListener(this);
        tabInfo.selectable = false;
        viewPager.setOffscreenPageLimit(4);
        // Only appended when the tabs already exist. Otherwise getTabFragmentDelegates adds the
        // tab later.
        if (!CommonUtils.isEmptyCollection(tabDelegates)) {
            tabDelegates.add(competitionTab);
            List<TabDelegate> delegates = new ArrayList<>();
            delegates.add(competitionTab);
            tabAdapter.addTabs(delegates);
            tabStrip.notifyDataSetChanged();
            selectCompetitionTabIfNeeded();
        }
        // Runs even when the tab was not appended yet.
        reportScheduleExposure();
    }

    /**
     * Competition as the default tab is always selected once its tab exists. Otherwise it is selected only when the
     * remote type is 2, a corner exists, and its id differs from the one stored under
     * game_sub_tab_corner_id. The selection is then marked as viewed.
     */
    public final void selectCompetitionTabIfNeeded() {
        if (defaultTab != TabType.COMPETITION) {
            boolean gameSupportCorner = RemoteConfig.getInt("gameTvCompetitionType") == 2;
            if (!gameSupportCorner || gameInfo.mCompetitionCorner == null) {
                return;
            }
            // Holds the id of the last corner stored. Equality means that corner was already seen,
            // so nothing is selected.
            String overdueTime = GameZoneConfig.prefs.getString("game_sub_tab_corner_id", "");

            if (StringUtils.isEqual(overdueTime, gameInfo.mCompetitionCorner.mId)) {
                return;
            }
        }

        // Gives -1 while the tab is not in the list yet, and then nothing is selected or marked.
        int competitionIndex = findTabIndex(TabType.COMPETITION);
        if (competitionIndex < 0) {
            return;
        }
        selectTab(competitionIndex, null);
        GameZoneRouter.markCompetitionViewed(gameInfo.mGameId, true);
    }

    /**
     * Subscribed in home mode to the presenter's data observable. The first true value builds the
     * tabs, picks the competition tab if needed and fetches the game. False values and any value
     * after that change nothing.
     */
    public void onFirstPageSelected(Boolean selected) throws Exception {
        if (tabsInitialized) {
            return;
        }

        if (!selected) {
            return;
        }
        reportScheduleExposure();

        // Rebuilt here so that competition or anchor-rank tabs loaded before this point are
        // included.
        tabDelegates = getTabFragmentDelegates();
        setTabs(tabDelegates);
        selectCompetitionTabIfNeeded();

        logPageLoad("onPageSelected");
        if (fetchGameInfoEnabled) {
            fetchGameInfo();
        }
        tabsInitialized = true;
    }

    @Override
    public void doBindView(View rootView) {
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        tabStrip2 = rootView.findViewById(R.id.sliding_tabs);
    }

    @Override
    public int getLayoutResId() {
        return insertHome ? R.layout.gamezone_game_fragment_insert_home : R.layout.gamezone_game_fragment_full_screen;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    /**
     * One page id applies when there is no home tab name and the other when there is one.
     */
    @Override
    public int getPage() {
        if (StringUtils.isEmpty(homeTabName)) {
            return 30194;
        } else {
            return 30193;
        }
    }

    /**
     * Uses the current child page's params when it provides them. Otherwise it appends to the
     * parent's params. For example, "a=1" with game g becomes
     * "a=1&sub_page=esports_tab&game_id=g", and "" becomes "sub_page=esports_tab&game_id=g".
     */
    @Override
    public String getPageParams() {
        if (getCurrentFragment() != null) {
            if (!(getCurrentFragment() instanceof PageInfo)) {
                StringBuilder result = new StringBuilder(super.getPageParams());
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append("sub_page=esports_tab");
                if (gameInfo != null) {
                    result.append("&game_id=")
                            .append(gameInfo.mGameId);
                }

                return result.toString();
            }
            return ((PageInfo) getCurrentFragment()).getPageParams();
        }
        return super.getPageParams();
    }

    @Override
    public int getTabIndex() {
        return GameZoneRouter.getTabIndexFromArgs(getArguments());
    }

    @Override
    public String getTabId() {
        return GameZoneRouter.getTabIdFromArgs(getArguments());
    }

    @Override
    public void initAdapter() {
        tabAdapter = new TabPagerAdapter(this, getActivity(), getChildFragmentManager());
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    /**
     * Bound until DESTROY, with errors logged through ThrowableConsumer. The unwrapped response
     * goes to onAnchorRankTabLoaded.
     */
    public final void loadCompetitionCorner() {
        GameZoneRouter.getGameZoneService().getCompetitionCornerStatus(gameInfo.mGameId)
                .map(CommonHelper::mapObservable)
                .compose(CommonUtils.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                .subscribe(this::onAnchorRankTabLoaded, new ThrowableConsumer());
    }

    /**
     * Needs gameInfo. zip emits only after both requests have emitted, and if either fails,
     * ignoreError drops the error.
     */
    public final void fetchGameInfo() {
        logPageLoad("fetchGameInfo");
        fetchDisposable = Observable.zip(
                    GameZoneRouter.getGameZoneService().getGameDetail(gameInfo.mGameId),
                    GameZoneRouter.getGameZoneService().getGameSubscribeStatus(gameInfo.mGameId),
                    GameZoneGameFragment::zipGameInfo)
                .compose(PageLogger.bindPageLog(this, gameInfo.mGameId))
                .subscribe(this::onGameInfoLoaded, GameZoneGameFragment::ignoreError);
    }

    public final void logPageLoad(String from) {
        // Before any game is known, the fragment's hash code identifies the log entry.
        String info = gameInfo != null ? gameInfo.mGameId + "$" + gameInfo.mGameName + " " :
                hashCode() + " ";
        ErrorLogger.log("[sydabex]PageLoad", info, from);
    }

    /**
     * Writes into the fragment's own arguments when they exist, so these keys stay there too.
     * IS_GAME_DETAIL_LIVE_READY_REFRESH is true unless the page opens on VIDEO.
     */
    public final Bundle buildTabArguments() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putParcelable("parcels_game_info", Parcels.wrap(gameInfo));
        args.putBoolean("enable_pull_to_refresh", false);
        args.putBoolean("fetch_game_info", fetchGameInfoEnabled);
        args.putBoolean("ALLOW_HEADER", false);
        args.putString("SOURCE", getUtmSource());
        args.putBoolean("IS_GAME_DETAIL_LIVE_READY_REFRESH", defaultTab != TabType.VIDEO);
        args.putBoolean("ENABLE_LIVE_CARD_AUTO_PLAY", enableLiveCardAutoPlay);

        return args;
    }

    /**
     * The live tab comes first and the video tab second, and both share one arguments bundle. The
     * loaded competition and anchor-rank tabs follow in that order.
     */
    public final List<TabDelegate> getTabFragmentDelegates() {
        List<TabDelegate> delegates = new ArrayList<>();
        final Bundle args = buildTabArguments();
        delegates.add(new TabDelegate(new PagerSlidingTabStrip.Tab(TabType.LIVE.mTabId, getString(R.string.live_tab_title)),
                GameLiveTabFragment.class,
                args));
        delegates.add(new TabDelegate(new PagerSlidingTabStrip.Tab(TabType.VIDEO.mTabId, getString(R.string.video_tab_title)),
                GameVideoTabFragment.class,
                args));
        if (competitionTab != null) {
            delegates.add(competitionTab);
        }
        if (anchorRankTab != null) {
            delegates.add(anchorRankTab);
        }
        return delegates;
    }

    /**
     * A null bundle leaves every field as it was. The game is read from "game_info", while the tab
     * pages get it under "parcels_game_info".
     */
    public final void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        gameInfo = Parcels.unwrap(bundle.getParcelable("game_info"));
        fetchGameInfoEnabled = bundle.getBoolean("fetch_game_info", true);
        insertHome = bundle.getBoolean("insert_home", false);
        showAddGameTag = bundle.getBoolean("SHOW_ADD_GAME_TAG", false);
        homeTabName = bundle.getString("HOME_TAB_NAME", "");

        // The server's default tab is compared with VIDEO's stable index plus one. If that index
        // were 1, a value of 2 would open VIDEO and anything else LIVE.
        defaultTab = (gameInfo.mDefaultTab == TabType.VIDEO.getStableIndex() + 1)
                        ? TabType.VIDEO : TabType.LIVE;
        // The bundle's default_game_tab is resolved through TabType.fromSubType, with the choice
        // so far passed as its second argument.
        defaultTab = TabType.fromSubType(bundle.getString("default_game_tab"), defaultTab);

        topPadding = bundle.getInt("SYDABEX_FRAGMENT_TOP_PADDING", 0);
        enableLiveCardAutoPlay = bundle.getBoolean("ENABLE_LIVE_CARD_AUTO_PLAY", false);
    }


    /**
     * Runs from doFinally after the corner request, so the corner status loads whether that
     * request succeeded or failed.
     */
    public void reloadGameInfo() throws Exception {
        loadCompetitionCorner();
    }

    /**
     * Reports once per competition tab object, through its logged flag. Only
     * GameZonePagerSlidingTabStrip tabs carry that flag. The event carries the game id as a JSON
     * param.
     */
    public final void reportScheduleExposure() {
        if (competitionTab != null && competitionTab.getTabInfo() instanceof GameZonePagerSlidingTabStrip.Tab
                && !((GameZonePagerSlidingTabStrip.Tab) competitionTab.getTabInfo()).logged) {

            ((GameZonePagerSlidingTabStrip.Tab) competitionTab.getTabInfo()).logged = true;
            String gameId = gameInfo.mGameId;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "GAMELIVE_SCHEDULE";
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.jsonObject.addProperty("game_id", gameId);
            elementPackage.params = paramsBuilder.build();
            GameZoneRouter.reportEvent(6, elementPackage, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK reaches the first tab's page.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            tabAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readArguments(getArguments());

        // Only a GameZoneHomeFragment parent supplies the two subjects.
        if (getParentFragment() instanceof GameZoneHomeFragment) {
            GameZoneHomeFragment fragment = (GameZoneHomeFragment) getParentFragment();
            pageSelectSubject = fragment.tabSelectSubject;
            refreshSubject = fragment.visibleSubject;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops a pending fetch from binding after the fragment is gone.
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulled so that a fetch finishing after the view is gone fills headerParams without
        // binding.
        presenterBinder.unbind();
        presenterBinder.destroy();
        presenterBinder = null;
    }

    @Override
    public void reset() {
        super.reset();

        // Disposes the pending fetch first so that only the newest result binds.
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        fetchGameInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent ignored) {
        // Only a logged-in user's page is refetched when the local tab hides.
        if (QCurrentUser.ME.isLogined()) {
            reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on every return, so visibleSubject gets a new true each time the
        // page is shown.
        if (visibleToUser) {
            visibleSubject.onNext(true);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        doBindView(rootView);
        PageLogger.logPageEvent(this, PageType.GAME_DETAIL_PAGE, PageParamKey.PAGE_ENTER, gameInfo.mGameId);
        if (topPadding > 0) {
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    topPadding,
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom()
            );
        }

        // The last three presenters are only added when the page is not inserted in the home. They
        // are created on the root view before bindGameInfo binds them at the end of this method.
        PresenterManager presenterManager = new PresenterManager();
        presenterManager.add(new GameHeaderPresenter());
        presenterManager.add(new GzoneBannerPresenter());
        presenterManager.add(new GameTabsPresenter());
        presenterManager.add(new GameFooterPresenter());
        presenterManager.add(new GameBackgroundPresenter());
        presenterManager.add(new GameHomeTabPresenter());
        if (!insertHome) {
            presenterManager.add(new AddToOftenHeader());
            presenterManager.add(new GameStatusPresenter());
            presenterManager.add(new GameShareButtonPresenter());
        }
        presenterBinder = presenterManager;
        presenterManager.create(rootView);

        int indicator;
        tabsInitialized = false;

        tabStrip.setTabTypefaceStyle(1, 1);
        tabStrip.setShouldExpand(false);

        // In home mode the pager opens on LIVE's stable index, because the tabs are only built
        // later by onFirstPageSelected.
        indicator = TabType.LIVE.getStableIndex();
        if (insertHome) {
            super.presenter.getDataObservable()
                .compose(CommonUtils.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onFirstPageSelected);
        } else {
            tabDelegates = getTabFragmentDelegates();
            viewPager.setOffscreenPageLimit(4);
            setTabs(tabDelegates);
            // Falls back to LIVE when the default tab is not in the list, for example COMPETITION
            // before its tab is loaded.
            int result = findTabIndex(defaultTab);
            if (result < 0) {
                result = findTabIndex(TabType.LIVE);
            }
            selectTab(result, null);
            indicator = result;
            if (fetchGameInfoEnabled) {
                fetchGameInfo();
            }
        }
        viewPager.setCurrentItem(indicator);
        // Swiping is turned off while the page is inserted in the home.
        if (viewPager instanceof GzoneChildScrollViewPager) {
            ((GzoneChildScrollViewPager) viewPager).setScrollable(!insertHome);
        }

        TabIndicatorHelper indicatorHelper = this.indicatorHelper;
        View indicatorView = rootView.findViewById(R.id.down_indicator_view);
        int videoIndex = TabType.VIDEO.getStableIndex();
        boolean videoSelected = defaultTab == TabType.VIDEO;
        indicatorHelper.indicatorView = indicatorView;
        indicatorHelper.videoIndex = videoIndex;
        indicatorView.setOnClickListener(indicatorHelper);
        // A page opening on VIDEO resets the indicator. Any other page moves it by the view's
        // width.
        if (videoSelected) {
            indicatorHelper.indicatorView.setTranslationX(0.0F);
        } else if (indicatorHelper.indicatorView != null) {
            // 宽度未测量时等布局完成后再移动指示器
            if (indicatorHelper.indicatorView.getWidth() == 0) {
                indicatorHelper.indicatorView.post(new TabIndicatorLayoutTask(indicatorHelper));
            } else {
                indicatorHelper.moveIndicator(indicatorHelper.indicatorView.getWidth(), 8);
            }
        }

        // Binds before any fetch result arrives, with no subscription yet, so the presenters start
        // from the argument's game info.
        bindGameInfo(gameInfo, bannerResponse, null);

        // 按Feed页的Tab样式设置滑动tab文字颜色
        if (insertHome && ResourceHelper.isActivityValid(getActivity())) {
            // The FeedViewModel is scoped to the activity, so its tab style is the one the
            // activity's feed set.
            ViewModel viewModel = ViewModelProviders.of(getActivity()).get(FeedViewModel.class);
            RankTabStyle style = ((FeedViewModel) viewModel).getTabStyle();
            if (style != null && tabStrip2 instanceof GameZonePagerSlidingTabStrip) {
                ((GameZonePagerSlidingTabStrip) tabStrip2).setTextColor(style.getTabTextColorStateList());
            }
        }

        // A non-zero competition type loads the corner. When the corner or its icon is missing, it
        // is requested first, and the corner status follows in doFinally. Otherwise the tab is
        // added at once. A zero type clears the corner before the status loads.
        if (RemoteConfig.getInt("gameTvCompetitionType") != 0) {
            if (gameInfo.mCompetitionCorner == null || gameInfo.mCompetitionCorner.mIcon == null) {
                GameZoneRouter.getGameZoneService().getCompetitionCorner(gameInfo.mGameId)
                        .map(CommonHelper::mapObservable)
                        .compose(CommonUtils.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                        .doFinally(this::reloadGameInfo)
                        .subscribe(this::onCompetitionDataLoaded, new ThrowableConsumer());
            } else {
                addCompetitionTab();
                loadCompetitionCorner();
            }
        } else {
            gameInfo.mCompetitionCorner = null;
            loadCompetitionCorner();
        }

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }
}
