/*
 * Hosts a tabbed home page with two fixed tabs, "follow" and "hot", followed by one tab per game.
 * At creation it zips the home config, the navigation response and a readiness signal, then stores
 * the config in an activity-scoped FeedViewModel and rebuilds the tab list from the response.
 * `selectGame` either switches to an existing game tab or reloads the navigation and lets
 * `pendingGameInfo` pick the tab once the reply arrives. EventBus events either rebuild the tabs
 * at once or park the update in `pendingEvent` until `onResume`. Presenters created in
 * `onViewCreated` receive the shared subjects through a `PresenterState` object.
 */
package app.gamezone.home2;

import com.smile.gifmaker.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.widget.GameZonePagerSlidingTabStrip;

import app.post.ResourceHelper;
import app.post.PostUtils;
import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import app.gate.EmptyState;
import app.view.util.AppUtils;
import app.gamezone.GameZoneConfig;
import app.gamezone.GameZoneBaseTabFragment;
import app.runtime.AppConfig;
import app.util.CommonUtils;
import app.tips.EmptyStateBinder;
import app.rx.ErrorConsumer;
import app.network.response.ApiResult;
import app.network.ResponseMapper;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.config.RemoteConfig;
import app.framework.json.JsonHelper;
import app.preference.DefaultPreferences;
import app.common.ui.widget.pager.tab.TabInfo;
import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.api.GameZoneApi;
import app.gamezone.event.GameRemovedEvent;
import app.gamezone.event.GameSelectedEvent;
import app.gamezone.event.TabRefreshEvent;
import app.gamezone.home.model.FeedViewModel;
import app.gamezone.data.config.FeedConfig;
import app.gamezone.game.tab.GameTabFragment;
import app.gamezone.log.PageLogObserver;
import app.gamezone.log.PageLogger;
import app.gamezone.log.PageParamKey;
import app.gamezone.log.PageType;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import gamezone.feed.cover.GameZoneActionBarPresenter;
import gamezone.feed.cover.GameZoneGameLabPresenter;
import gamezone.feed.cover.GameZoneLivePresenter;
import gamezone.feed.cover.GameZoneTabPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Relies on the base tab fragment for `viewPager`, `tabStrip`, `tabAdapter`, `presenter`,
 * `setTabInfos` and `selectTab`, so none of them may be used before the base class has set up the
 * view.
 */
public class GameZoneHomeFragment extends GameZoneBaseTabFragment implements Injector {
    /**
     * Resolved once in the static initializer. It is used both as the hot tab's title and in its
     * show log.
     */
    public static final String hotTabTitle;
    public Disposable eventDisposable;
    public Disposable initDisposable;
    /**
     * Created and bound in `onViewCreated`, unbound in `onDestroyView`, and destroyed and nulled
     * in `onDestroy`.
     */
    public PresenterManager presenter3;
    /**
     * The one object that presenters receive in `bind`. Its subject fields point at this
     * fragment's subjects, so presenters see the same streams.
     */
    public PresenterState presenterState;
    /**
     * Holds the navigation reload started by `selectGame`. `disposeAndApply` replaces it, so at
     * most one reload from this path is in flight.
     */
    public Disposable requestDisposable;
    public View statusBarView;
    public View loadingView;
    /**
     * The live tab list that `setTabInfos` receives. Fixed tabs come first, then game tabs, and
     * `buildTabs` clears and refills this same list instance.
     */
    public List<TabInfo> tabs = new ArrayList<>();
    public GameZonePagerSlidingTabStrip tabStrip3;
    /**
     * The game whose tab leads the game tabs when not all games are shown. It is read from the
     * "game_info" argument or set by a non-immediate `selectGame`, and null means no game is
     * pinned.
     */
    @Nullable
    public GameZoneModels.GameInfo currentGame;
    /**
     * The game whose tab the next `updateTabs` should select. It is cleared once that tab is found
     * or when a navigation reload fails.
     */
    public GameZoneModels.GameInfo pendingGameInfo;
    /**
     * Read from the `IS_INSERT_IN_GAME_CENTER` argument. When true, an interest-list update also
     * rebuilds the tabs here and jumps to the game.
     */
    public boolean insertInGameCenter;
    /**
     * Starts as false, so presenters subscribing late still get a value.
     */
    public Subject<Boolean> visibleSubject;
    public Subject<Boolean> labPopUpSubject;
    /**
     * A BehaviorSubject, so presenters bound after the first response still receive the latest
     * navigation data.
     */
    public Subject<GzoneHomeNavigationGameResponse> navigationSubject = BehaviorSubject.create();
    /**
     * `onViewCreated` sets it to true. The zip in `loadHomeData` cannot emit until it has a value.
     */
    public Subject<Boolean> readySubject;
    public Subject<Integer> tabSelectSubject = PublishSubject.create();
    /**
     * Forwards each new activity intent to the presenters that subscribed through
     * `PresenterState`.
     */
    public final Subject<Intent> intentSubject;
    /**
     * Computed in `onViewCreated` and copied into every tab's arguments, so tabs built before that
     * point get 0.
     */
    public int topPadding;
    /**
     * True until the first successful `updateTabs`. That call selects the tab at once, while later
     * calls defer the switch.
     */
    public boolean firstLoad;
    /**
     * IDs of the fixed tabs, filled with "follow" and "hot" in `onViewCreated` and cleared in
     * `onDestroyView`. Its size is the pager index of the first game tab.
     */
    public List<String> tabIds = new ArrayList<>();
    public TabListHolder tabListHolder;
    public boolean firstResume;
    /**
     * Taken from the arguments or from a new intent, and sent with the home config request.
     */
    public String recoLiveStreamId;
    /**
     * A tab update that arrived while the fragment was not resumed. `onResume` applies it and
     * clears it.
     */
    public PendingEvent pendingEvent;
    /**
     * Holds the visibility-log subscriptions of the current tabs. `buildTabs` clears it first, so
     * a rebuilt tab set does not keep logging for tabs that are gone.
     */
    private final CompositeDisposable tabShowDisposables = new CompositeDisposable();

    static {
        ResourceHelper.getString(R.string.arg_res_0x7f0f08bb);
        // Resolved once at class load, so a language change after that point is not reflected in
        // this title.
        hotTabTitle = ResourceHelper.getString(R.string.arg_res_0x7f0f08e2);
    }

    /**
     * Only sets up subjects and flags. All network work starts in `onCreate`.
     */
    public GameZoneHomeFragment() {
        this.visibleSubject = BehaviorSubject.createDefault(false);
        this.labPopUpSubject = PublishSubject.create();
        BehaviorSubject.createDefault(false);
        this.intentSubject = PublishSubject.create();
        this.firstResume = true;
        this.readySubject = BehaviorSubject.create();
        this.firstLoad = true;
    }

    /**
     * The combiner for the zip in `loadHomeData`. The ready flag only controls timing and is
     * dropped from the result.
     */
    public static Pair<FeedConfig, GzoneHomeNavigationGameResponse> toConfigPair(FeedConfig config,
            GzoneHomeNavigationGameResponse response, Boolean ready) throws Exception {
        return new Pair<>(config, response);
    }

    /**
     * Logs only while visible. `pageIndex` is the index captured when the tab was built, not the
     * current position.
     */
    public static void logGameTabShow(GameZoneModels.GameInfo info, int pageIndex, Boolean visible) throws Exception {
        if (visible) {
            GameZoneRouter.logTabShow(info.mGameName, pageIndex);
        }
    }

    /**
     * Serves as the fallback source when the home config request fails. It emits one default
     * config and never completes, which is enough for the zip to pair it with the other sources.
     */
    public static void emitDefaultConfig(Observer<? super FeedConfig> observer) {
        observer.onNext(new FeedConfig());
    }

    /**
     * A predicate that unboxes its argument, so a null value would throw a NullPointerException.
     */
    public static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

    @Override
    public List<TabInfo> createTabInfos() {
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }
        return this.tabs;
    }

    /**
     * The unused Void parameter lets this method be passed to `disposeAndApply`. Success goes to
     * `onNavigationLoaded` and failure to `onNavigationRefreshFailed`.
     */
    public Disposable refreshNavigation(Void v) {
        return requestNavigation().compose(PageLogger.bindPageLoad(this))
                .subscribe(this::onNavigationLoaded, this::onNavigationRefreshFailed);
    }

    /**
     * Sends the ordered game IDs as a JSON array. On success the caller's lists are passed on
     * unchanged to `onInterestGamesUpdated`.
     */
    public Disposable updateInterestGames(List<String> gameIds, GzoneHomeNavigationGameResponse response,
            List<GameZoneModels.GameInfo> games, GameZoneModels.GameInfo gameInfo, Void v) {
        return GameZoneRouter.getApi().updateInterestGames(JsonHelper.toJson(gameIds))
                .subscribe(result -> onInterestGamesUpdated(response, games, gameInfo, result), new ErrorConsumer());
    }

    /**
     * Hides the loading view first, so the spinner is cleared even if the fragment has detached.
     * The config is stored in the activity-scoped view model before `updateTabs` runs, because
     * `createGameTabs` reads `viewModel.config` when it fills each tab's auto-play flag.
     */
    public void onHomeDataLoaded(Pair<FeedConfig, GzoneHomeNavigationGameResponse> pair) throws Exception {
        GzoneHomeNavigationGameResponse response = pair.second;
        EmptyStateBinder.hideTips(this.loadingView, EmptyState.LOADING);
        if (this.isAdded()) {
            if (!ResourceHelper.isActivityAvailable(this.getActivity())) {
                return;
            }
            FeedConfig config = pair.first;
            FeedViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(FeedViewModel.class);
            if (viewModel.configLiveData == null) {
                viewModel.configLiveData = new MutableLiveData<>();
            }
            viewModel.configLiveData.setValue(config);
            viewModel.config = config;
            GameZoneModels.GameInfo currentGame = this.currentGame;
            // When the server's first game matches the pinned game, the server's name is copied
            // onto the pinned game so the leading tab's title is current.
            if (currentGame != null && currentGame.equals(response.mFirstGameInfo)) {
                this.currentGame.mGameName = response.mFirstGameInfo.mGameName;
            }
            updateTabs(response, GameZoneConfig.isShowAllGames());
            this.navigationSubject.onNext(response);
            this.labPopUpSubject.onNext(response.mShowGameLabPopUp);
        }
    }

    /**
     * The same flow as `onHomeDataLoaded`, used by navigation-only reloads. It leaves the stored
     * config untouched.
     */
    public void onNavigationLoaded(GzoneHomeNavigationGameResponse response) throws Exception {
        EmptyStateBinder.hideTips(this.loadingView, EmptyState.LOADING);
        if (!this.isAdded()) {
            return;
        }
        GameZoneModels.GameInfo currentGame = this.currentGame;
        if (currentGame != null && currentGame.equals(response.mFirstGameInfo)) {
            this.currentGame.mGameName = response.mFirstGameInfo.mGameName;
        }
        updateTabs(response, GameZoneConfig.isShowAllGames());
        this.navigationSubject.onNext(response);
        this.labPopUpSubject.onNext(response.mShowGameLabPopUp);
    }

    /**
     * Replaces the interest list in place inside the shared response object. It then posts an
     * immediate TabRefreshEvent, which makes this fragment's own handler clear any parked update
     * and republish the response.
     */
    public void onInterestGamesUpdated(GzoneHomeNavigationGameResponse response, List<GameZoneModels.GameInfo> games,
            GameZoneModels.GameInfo gameInfo, ApiResult result) throws Exception {
        CommonUtils.showToast(R.string.arg_res_0x7f0f1cfd);
        response.mInterestGames.clear();
        response.mInterestGames.addAll(games);
        TabRefreshEvent event = new TabRefreshEvent();
        event.refresh = true;
        event.response = response;
        event.insertInGameCenter = this.insertInGameCenter;
        event.immediate = true;
        EventBus.getDefault().post(event);
        // Only when inserted in the game center does this fragment rebuild from the interest list
        // and switch straight to the game.
        if (this.insertInGameCenter) {
            updateTabs(response, false);
            selectGame(gameInfo, true);
        }
    }

    /**
     * A null response or one with no items falls through to `showDefaultTabs`. Otherwise the fixed
     * tabs are rebuilt, then either every item becomes a game tab or the pinned game comes first,
     * followed by the interest games.
     */
    public final void updateTabs(GzoneHomeNavigationGameResponse response, boolean showAllGames) {
        if (response != null && !CommonUtils.isEmpty(response.getItems())) {
            buildTabs();
            List<GameZoneModels.GameInfo> games = new ArrayList<>();
            List<TabInfo> gameTabs;
            if (showAllGames) {
                games.addAll(response.getItems());
                gameTabs = createGameTabs(games);
            } else {
                List<GameZoneModels.GameInfo> selectedGames = new ArrayList<>();
                GameZoneModels.GameInfo currentGame = this.currentGame;
                if (currentGame != null) {
                    selectedGames.add(currentGame);
                }
                // Interest games with the pinned game's ID are skipped, so the pinned game never
                // gets two tabs.
                if (!CommonUtils.isEmpty(response.mInterestGames)) {
                    if (this.currentGame != null) {
                        // The current game is already first in the list
                        for (GameZoneModels.GameInfo info : response.mInterestGames) {
                            if (StringUtils2.equals(this.currentGame.mGameId, info.mGameId)) {
                                continue;
                            }
                            selectedGames.add(info);
                        }
                    } else {
                        selectedGames.addAll(response.mInterestGames);
                    }
                }
                games.addAll(selectedGames);
                gameTabs = createGameTabs(games);
            }
            if (!CommonUtils.isEmpty(games)) {
                this.tabs.addAll(gameTabs);
            }
            int size = games.size();
            // Keeps at most two pages alive on each side of the current one. For example, 2 fixed
            // tabs and 3 games give min(2, 4) = 2, while 2 fixed tabs and no games give min(2, 1)
            // = 1.
            int offscreenLimit = Math.min(2, this.tabIds.size() + size - 1);
            this.viewPager.setOffscreenPageLimit(offscreenLimit);
            GameZoneModels.GameInfo pendingGame = this.pendingGameInfo;
            int selectedIndex;
            // A pending game's position is offset by the fixed tabs. With 2 fixed tabs and the
            // pending game at index 1, the tab is 3. Without a pending game in the list, the hot
            // tab is chosen.
            if (pendingGame != null && games.contains(pendingGame)) {
                int indexOf = games.indexOf(this.pendingGameInfo);
                selectedIndex = this.tabIds.size() + indexOf;
                this.pendingGameInfo = null;
            } else {
                selectedIndex = this.tabIds.indexOf("hot");
            }
            // The `PAGE_SELECTED` argument is set only when the chosen tab is the first one.
            if (selectedIndex == 0) {
                this.tabs.get(0).getArgs().putBoolean("PAGE_SELECTED", true);
            }
            PageLogger.addParam(this, new PageLogger.PageParam(PageType.HOME_TAB_PAGE, PageParamKey.PARAM_TAB_ID,
                    "recommendPage"));
            this.setTabInfos(this.tabs);
            // The first build selects the tab directly. A later build returns early if the pager
            // is already on the target, and otherwise registers a global layout listener with the
            // target index instead of switching at once.
            if (this.firstLoad) {
                this.selectTab(selectedIndex, null);
                this.firstLoad = false;
                return;
            }
            if (this.viewPager.getCurrentItem() == selectedIndex) {
                return;
            }
            ViewGroup pager = this.viewPager;
            if (pager != null) {
                pager.getViewTreeObserver().addOnGlobalLayoutListener(new SelectTabLayoutListener(this, selectedIndex));
            }
            return;
        }
        showDefaultTabs();
    }

    /**
     * Fills the pinned game's name only when that name is blank and the tab has the same ID and a
     * non-blank title, so an existing name is never overwritten.
     */
    public final void fillCurrentGameName(PagerSlidingTabStrip.Tab tab) {
        if (this.currentGame != null && !StringUtils2.isEmpty(tab.title) && StringUtils2.isEmpty(this.currentGame.mGameName)
                && StringUtils2.equals(tab.id, this.currentGame.mGameId)) {
            this.currentGame.mGameName = tab.title.toString();
        }
    }

    /**
     * A non-immediate call pins the game as `currentGame` and only records it as pending. An
     * immediate call keeps the pin and switches to the game's tab when it exists.
     */
    public void selectGame(GameZoneModels.GameInfo gameInfo, boolean switchImmediately) {
        if (!switchImmediately) {
            this.currentGame = gameInfo;
        }
        int currentItem = this.viewPager.getCurrentItem();
        // By operator precedence this reads as (null game while on a fixed tab) or (current index
        // past the tab list, for example before the tabs are built). In either case nothing is
        // done.
        if (gameInfo == null && currentItem < this.tabIds.size() || currentItem >= this.tabs.size()) {
            return;
        }
        // If the pager already shows this game and it has no initial hero name, only the name is
        // filled and the page is not reloaded.
        if (gameInfo != null && this.tabs.get(currentItem).getTab().id.equals(gameInfo.mGameId)
                && StringUtils2.isEmpty(gameInfo.getInitialedHeroName())) {
            fillCurrentGameName(this.tabs.get(currentItem).getTab());
            return;
        }
        this.pendingGameInfo = gameInfo;
        if (gameInfo == null) {
            // A null game means returning to the hot tab.
            switchToTab(this.tabIds.indexOf("hot"), null);
            return;
        }
        int index = 0;
        while (index < this.tabs.size()) {
            PagerSlidingTabStrip.Tab tab = this.tabs.get(index).getTab();
            // Each tab visited also gets a chance to fill the pinned game's missing name.
            fillCurrentGameName(tab);
            if (!tab.id.equals(gameInfo.mGameId)) {
                index++;
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("game_info", Parcels.wrap(gameInfo));
            // A non-immediate call stops at the match without switching and leaves the game
            // pending for the next `updateTabs`.
            if (switchImmediately) {
                switchToTab(index, bundle);
                this.pendingGameInfo = null;
            }
            break;
        }
        // The game has no tab yet, so reload the navigation
        if (index == this.tabs.size()) {
            EmptyStateBinder.showTips(this.loadingView, EmptyState.LOADING);
            this.requestDisposable = PostUtils.disposeAndApply(this.requestDisposable, this::refreshNavigation);
        }
    }

    /**
     * Drops the pending game so a later successful load does not jump to it, and falls back to the
     * fixed tabs only.
     */
    public void onNavigationRefreshFailed(Throwable error) throws Exception {
        this.pendingGameInfo = null;
        EmptyStateBinder.hideTips(this.loadingView, EmptyState.LOADING);
        showDefaultTabs();
        ExceptionHandler.handleCaughtException(error);
    }

    /**
     * A failed config request is replaced by a default config, but a failed navigation request
     * fails the whole zip and leads to `onHomeDataLoadFailed`. The zip emits once, when all three
     * sources have produced a value.
     */
    public Disposable loadHomeData(Void v) {
        // The ready subject holds the result back until the view is created
        return Observable.zip(
                ResponseMapper.unwrap(GameZoneRouter.getApi().getHomeConfig(this.getUtmSource(), this.recoLiveStreamId))
                        .onErrorResumeNext((ObservableSource<FeedConfig>) GameZoneHomeFragment::emitDefaultConfig),
                requestNavigation(),
                this.readySubject,
                GameZoneHomeFragment::toConfigPair)
                .compose(PageLogger.bindPageLoad(this))
                .subscribe(this::onHomeDataLoaded, this::onHomeDataLoadFailed);
    }

    /**
     * Arguments are set before the page change, so the target page is given the bundle. The switch
     * is not animated, and for the first three positions the strip scrolls back to its start.
     */
    public void switchToTab(int index, Bundle bundle) {
        this.tabAdapter.setArguments(index, bundle);
        this.viewPager.setCurrentItem(index, false);
        if (index <= 2) {
            this.tabStrip.scrollTo(0, 0);
        }
    }

    /**
     * Logs with the follow tab's current index among the fixed tabs.
     */
    public void logFollowTabShow(Boolean visible) throws Exception {
        if (visible) {
            GameZoneRouter.logTabShow(this.getString(R.string.arg_res_0x7f0f08b5), this.tabIds.indexOf("follow"));
        }
    }

    /**
     * Unlike a failed reload, this path leaves `pendingGameInfo` as it is.
     */
    public void onHomeDataLoadFailed(Throwable error) throws Exception {
        EmptyStateBinder.hideTips(this.loadingView, EmptyState.LOADING);
        showDefaultTabs();
        ExceptionHandler.handleException(AppConfig.context, error);
    }

    public void logHotTabShow(Boolean visible) throws Exception {
        if (visible) {
            GameZoneRouter.logTabShow(hotTabTitle, this.tabIds.indexOf("hot"));
        }
    }

    @Override
    public boolean shouldHandleSwipeOut() {
        return false;
    }

    /**
     * Must run before `loadingView`, `statusBarView` or `tabStrip3` are used, which is why
     * `onViewCreated` calls it first.
     */
    @Override
    public void doBindView(View view) {
        this.statusBarView = view.findViewById(R.id.homepage_status_bar);
        this.tabStrip3 = (GameZonePagerSlidingTabStrip) view.findViewById(R.id.tabs);
        this.loadingView = view.findViewById(R.id.error_view);
    }

    /**
     * Clears the old tabs and their loggers, then adds the follow tab with pull-to-refresh and the
     * hot tab without it. Game tabs are added afterwards by the callers.
     */
    public final void buildTabs() {
        this.tabShowDisposables.clear();
        this.tabs.clear();
        Bundle followArgs = new Bundle();
        followArgs.putBoolean("enable_pull_to_refresh", true);
        followArgs.putString("SOURCE", this.getUtmSource());
        followArgs.putString("HOME_TAB_NAME", this.getString(R.string.arg_res_0x7f0f08b5));
        followArgs.putInt("SYDABEX_FRAGMENT_TOP_PADDING", this.topPadding);
        followArgs.putInt("PAGE_INDEX", this.tabIds.indexOf("follow"));
        followArgs.putString("tab_id", "follow");
        List<TabInfo> tabList = this.tabs;
        String followTitle = this.getString(R.string.arg_res_0x7f0f08b5);
        PagerSlidingTabStrip.Tab followTab;
        // The follow tab uses a custom view with a red point only when the view model has no
        // selected tab and the follow red-point preference is still unset. Otherwise it is a plain
        // text tab.
        if (ViewModelProviders.of(this.getActivity()).get(FeedViewModel.class).getSelectedTab() == null
                && !DefaultPreferences.preferences.getBoolean("liveSydabexHasShownFollowTabRedPoint", false)) {
            IconifyRadioButtonNew followView =
                    (IconifyRadioButtonNew) ViewInflater.inflate(this.getActivity(), R.layout.arg_res_0x7f0c044b);
            followView.setText(followTitle);
            followView.setTextSize(ScreenUtils.sp2px(AppConfig.get().getContext(), 16f));
            followView.showRedPoint();
            followView.setTag("follow");
            followView.setLayoutParams(
                    new LinearLayout.LayoutParams(ResourceHelper.getDimensionPixelSize(R.dimen.arg_res_0x7f070353), -2));
            followTab = new PagerSlidingTabStrip.Tab("follow", followView);
        } else {
            followTab = new PagerSlidingTabStrip.Tab("follow", followTitle);
        }
        tabList.add(new TabInfo(followTab, FollowTabFragment.class, followArgs));
        // Every tab subscribes to the same parent visibility stream. The subscription ends at
        // DESTROY_VIEW or when `tabShowDisposables` is cleared, whichever comes first.
        this.tabShowDisposables.add(super.presenter.observeVisibility()
                .compose(CommonUtils.bindUntilEvent(this.lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(this::logFollowTabShow));
        Bundle hotArgs = new Bundle();
        hotArgs.putBoolean("enable_pull_to_refresh", false);
        hotArgs.putString("SOURCE", this.getUtmSource());
        hotArgs.putString("HOME_TAB_NAME", hotTabTitle);
        hotArgs.putInt("SYDABEX_FRAGMENT_TOP_PADDING", this.topPadding);
        hotArgs.putInt("PAGE_INDEX", this.tabIds.indexOf("hot"));
        hotArgs.putString("tab_id", "hot");
        GameZoneModels.GameInfo currentGame = this.currentGame;
        // The pinned game travels with the hot tab's arguments, so the hot page is told which game
        // leads.
        if (currentGame != null) {
            hotArgs.putParcelable("game_info", Parcels.wrap(currentGame));
        }
        // The same rule as the follow tab, but with its own preference key, so the two markers are
        // independent.
        if (ViewModelProviders.of(this.getActivity()).get(FeedViewModel.class).getSelectedTab() == null
                && !GameZoneConfig.preferences.getBoolean("has_show_sydabex_recommend_red_dot", false)) {
            List<TabInfo> hotTabList = this.tabs;
            IconifyTextViewNew hotView =
                    (IconifyTextViewNew) ViewInflater.inflate(this.getActivity(), R.layout.arg_res_0x7f0c044b);
            hotView.setText(hotTabTitle);
            hotView.setTextSize(ScreenUtils.sp2px(AppConfig.get().getContext(), 16f));
            hotView.showIcon();
            hotView.setTextSize(ResourceHelper.getDimensionPixelSize(R.dimen.arg_res_0x7f070a2e));
            hotView.setImageResourceId(R.drawable.arg_res_0x7f0809ff);
            hotView.setTag("hot");
            // Turning off clipping on the strip lets this child view draw beyond its own bounds.
            this.tabStrip3.setClipChildren(false);
            this.tabStrip3.setClipToPadding(false);
            hotView.setLayoutParams(
                    new LinearLayout.LayoutParams(ResourceHelper.getDimensionPixelSize(R.dimen.arg_res_0x7f070353), -2));
            hotTabList.add(new TabInfo(new PagerSlidingTabStrip.Tab("hot", hotView), HotTabFragment.class, hotArgs));
        } else {
            this.tabs.add(new TabInfo(new PagerSlidingTabStrip.Tab("hot", hotTabTitle), HotTabFragment.class, hotArgs));
        }
        this.tabShowDisposables.add(super.presenter.observeVisibility()
                .compose(CommonUtils.bindUntilEvent(this.lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(this::logHotTabShow));
    }

    /**
     * Sends an empty game ID when no game is pinned. Both the initial load and later reloads use
     * this request, so `NavigationDataCallback` runs on every reply.
     */
    public final Observable<GzoneHomeNavigationGameResponse> requestNavigation() {
        GameZoneApi api = GameZoneRouter.getApi();
        GameZoneModels.GameInfo currentGame = this.currentGame;
        String gameId;
        if (currentGame == null) {
            gameId = "";
        } else {
            gameId = currentGame.mGameId;
        }
        return ResponseMapper.unwrap(api.getHomeNavigation("hot", gameId)).doOnNext(new NavigationDataCallback(this));
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.arg_res_0x7f0c0450;
    }

    @Override
    public int getPage() {
        return 30193;
    }

    /**
     * Reports the visible child page's parameters when there is one, casting it to BaseFragment.
     */
    @Override
    public String getPageParams() {
        if (this.getCurrentFragment() != null) {
            return ((BaseFragment) this.getCurrentFragment()).getPageParams();
        }
        return super.getPageParams();
    }

    /**
     * The first fixed tab, follow, is marked as the selected page.
     */
    public final void showDefaultTabs() {
        buildTabs();
        this.tabs.get(0).getArgs().putBoolean("PAGE_SELECTED", true);
        this.setTabInfos(this.tabs);
    }

    /**
     * Builds one tab per non-null game. Null entries are skipped, but `i` still advances, so page
     * indexes keep the gap: for games [A, null, B] after 2 fixed tabs, A is 2 and B is 4.
     */
    @NonNull
    public final List<TabInfo> createGameTabs(List<GameZoneModels.GameInfo> games) {
        int fixedTabCount = this.tabIds.size();
        List<TabInfo> gameTabs = new ArrayList<>();
        FeedConfig config = ViewModelProviders.of(this.getActivity()).get(FeedViewModel.class).config;
        for (int i = 0; i < games.size(); i++) {
            GameZoneModels.GameInfo info = games.get(i);
            if (info != null) {
                String gameId = info.mGameId;
                GameZoneModels.GameInfo currentGame = this.currentGame;
                String currentGameId;
                if (currentGame != null) {
                    currentGameId = currentGame.mGameId;
                } else {
                    currentGameId = null;
                }
                // The pinned game's initial hero name is copied onto its matching list entry, so
                // that tab's arguments carry it.
                if (StringUtils2.equals(gameId, StringUtils2.emptyIfNull(currentGameId))) {
                    info.setInitialedHeroName(this.currentGame.getInitialedHeroName());
                }
                int pageIndex = fixedTabCount + i;
                Bundle bundle = new Bundle();
                bundle.putBoolean("enable_pull_to_refresh", false);
                bundle.putString("SOURCE", this.getUtmSource());
                bundle.putParcelable("game_info", Parcels.wrap(info));
                boolean competitionEnabled = true;
                bundle.putBoolean("fetch_game_info", true);
                bundle.putBoolean("insert_home", true);
                bundle.putString("HOME_TAB_NAME", info.getDisplayGameName());
                bundle.putInt("SYDABEX_FRAGMENT_TOP_PADDING", this.topPadding);
                bundle.putInt("PAGE_INDEX", pageIndex);
                bundle.putString("tab_id", info.mGameId);
                if (config != null) {
                    bundle.putBoolean("ENABLE_LIVE_CARD_AUTO_PLAY", config.mEnableHomePageLiveCardAutoPlay);
                }
                // A remote value of 0 turns off competition tabs for every game.
                if (RemoteConfig.getInt("gameTvCompetitionType") == 0) {
                    competitionEnabled = false;
                }
                PagerSlidingTabStrip.Tab tab;
                if (competitionEnabled && info.mCompetitionCorner != null) {
                    // This tab's ID is the literal "competition" rather than the game ID, so the
                    // ID checks in `selectGame` and `fillCurrentGameName` never match it.
                    tab = new GameZonePagerSlidingTabStrip.GameZoneTab("competition",
                            GameZoneRouter.createCompetitionTabView(this.getContext(), info.getDisplayGameName(),
                                    info.mCompetitionCorner, true, info.mGameId, new CompetitionTabClickListener(this)));
                } else {
                    tab = new PagerSlidingTabStrip.Tab(info.mGameId, info.getDisplayGameName());
                }
                gameTabs.add(new TabInfo(tab, GameTabFragment.class, bundle));
                this.tabShowDisposables.add(super.presenter.observeVisibility()
                        .compose(CommonUtils.bindUntilEvent(this.lifecycle(), FragmentEvent.DESTROY_VIEW))
                        .subscribe(visible -> logGameTabShow(info, pageIndex, visible)));
            }
        }
        return gameTabs;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void logPageEnter(int page) {
        super.logPageEnter(page);
        // Child tab show reports are sent only while this page is visible.
        if (super.presenter.isVisible()) {
            this.tabStrip3.reportChildShow();
        }
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        this.recoLiveStreamId = CommonUtils.getStringExtra(intent, "recoLiveStreamId");
        this.intentSubject.onNext(intent);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SHOW_GAMELIVE_LAB_HELP";
        GameZoneRouter.logEvent(6, elementPackage, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result down to the current child page only for request 200 with
        // Activity.RESULT_OK (-1).
        if (requestCode == 200 && resultCode == -1) {
            this.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readySubject.filter(GameZoneHomeFragment::isTrue);
        PageLogger logger = PageLogger.of(this);
        if (logger != null) {
            logger.reset();
            if (logger.stateLiveData == null) {
                logger.stateLiveData = new MutableLiveData<>();
            }
            logger.params = new JsonObject();
            logger.startTime = SystemClock.elapsedRealtime();
            if (logger.observer == null) {
                logger.observer = new PageLogObserver(logger);
            }
            if (!logger.stateLiveData.hasActiveObservers()) {
                logger.stateLiveData.observeForever(logger.observer);
            }
            PageLogger.addParam(this, new PageLogger.PageParam(PageType.HOME_TAB_PAGE,
                    PageParamKey.PARAM_UTM_SOURCE,
                    this.getUtmSource()));
        }
        if (this.getArguments() != null) {
            this.currentGame = Parcels.unwrap(this.getArguments().getParcelable("game_info"));
            if (this.getArguments().containsKey("spring_warmup_param")) {
                String springWarmupParam = Parcels.unwrap(this.getArguments().getParcelable("spring_warmup_param"));
            }

            this.recoLiveStreamId = this.getArguments().getString("recoLiveStreamId");
            this.insertInGameCenter = this.getArguments().getBoolean("IS_INSERT_IN_GAME_CENTER");
        }

        this.tabListHolder = new TabListHolder(this);
        View loadingView = this.loadingView;
        // The view does not exist yet on a first create, so the loading view is usually null here.
        // `onViewCreated` shows it instead.
        if (loadingView != null) {
            EmptyStateBinder.showTips(loadingView, EmptyState.LOADING);
        }

        // `onViewCreated` starts this load again only if `initDisposable` was cleared.
        this.initDisposable = PostUtils.disposeAndApply(this.initDisposable, this::loadHomeData);
    }

    @Override
    public void onDestroy() {
        // Runs after the view is gone, so the presenters have already been unbound and are now
        // destroyed for good.
        super.onDestroy();
        PresenterManager presenterManager = this.presenter3;
        if (presenterManager != null) {
            presenterManager.destroy();
            this.presenter3 = null;
        }

        TabListHolder holder = this.tabListHolder;
        if (holder != null && holder.cache != null && holder.cache.items != null) {
            holder.cache.items.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `onViewCreated`.
        EventBus.getDefault().unregister(this);
        PostUtils.disposeQuietly(this.initDisposable);
        // Nulling this field tells `onViewCreated` to restart the home load when the view is
        // recreated.
        this.initDisposable = null;
        PostUtils.disposeQuietly(this.requestDisposable);
        PresenterManager presenterManager = this.presenter3;
        if (presenterManager != null) {
            presenterManager.unbind();
        }

        // Cleared so the next `onViewCreated` adds the fixed IDs again without duplicates.
        this.tabIds.clear();
        PageLogger logger = PageLogger.of(this);
        if (logger != null) {
            logger.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRemovedEvent event) {
        if (event != null) {
            if (event.gameInfo == null) {
                return;
            }

            GzoneHomeNavigationGameResponse response =
                    ViewModelProviders.of(this.getActivity()).get(FeedViewModel.class).navigationResponse;
            if (response != null) {
                List<GameZoneModels.GameInfo> interestGames = response.mInterestGames;
                if (interestGames == null) {
                    return;
                }
                GameZoneModels.GameInfo gameInfo = event.gameInfo;
                interestGames.remove(gameInfo);
                if (response.mInterestGames.size() + 1 > 20) {
                    CommonUtils.showAlertToast(R.string.arg_res_0x7f0f08b9);
                    return;
                }

                List<GameZoneModels.GameInfo> games = new ArrayList<>();
                games.add(gameInfo);
                games.addAll(response.mInterestGames);
                List<String> gameIds = new ArrayList<>();
                for (GameZoneModels.GameInfo info : games) {
                    gameIds.add(info.mGameId);
                }

                // Turns off all-games mode, so later rebuilds use the interest list with the
                // pinned game first.
                GameZoneConfig.setShowAllGames(false);
                this.eventDisposable = PostUtils.disposeAndApply(this.eventDisposable,
                        v -> updateInterestGames(gameIds, response, games, gameInfo, v));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameSelectedEvent event) {
        if (!this.isResumed()) {
            if (this.pendingEvent == null) {
                this.pendingEvent = new PendingEvent();
            }

            PendingEvent pending = this.pendingEvent;
            pending.response = event.response;
            pending.showAllGames = event.showAllGames;
        } else {
            this.updateTabs(event.response, event.showAllGames);
        }

        this.navigationSubject.onNext(event.response);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(TabRefreshEvent event) {
        if (!event.refresh) {
            return;
        }

        if (!this.isResumed() && !event.immediate) {
            if (this.pendingEvent == null) {
                this.pendingEvent = new PendingEvent();
            }

            PendingEvent pending = this.pendingEvent;
            pending.response = event.response;
            pending.showAllGames = false;
        } else {
            this.pendingEvent = null;
        }

        this.navigationSubject.onNext(event.response);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SHOW_GAMELIVE_LAB_HELP";
            GameZoneRouter.logEvent(6, elementPackage, null, null);
        }

        PendingEvent pending = this.pendingEvent;
        if (pending != null) {
            this.updateTabs(pending.response, pending.showAllGames);
            this.pendingEvent = null;
        }

        this.firstResume = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.doBindView(view);
        EmptyStateBinder.showTips(this.loadingView, EmptyState.LOADING);
        EventBus.getDefault().register(this);
        PageLogger.log(this, PageType.HOME_TAB_PAGE, PageParamKey.PAGE_ENTER, null);
        this.tabIds.add("follow");
        this.tabIds.add("hot");
        PresenterManager presenterManager = new PresenterManager();
        presenterManager.add(new GameZoneActionBarPresenter());
        presenterManager.add(new GameZoneLivePresenter());
        presenterManager.add(new GameZoneGameLabPresenter());
        presenterManager.add(new GameZoneTabPresenter());
        this.presenter3 = presenterManager;
        presenterManager.create(view);
        if (this.presenterState == null) {
            this.presenterState = new PresenterState();
        }

        PresenterState state = this.presenterState;
        state.navigationSubject = this.navigationSubject;
        state.fragment = this;
        state.labPopUpSubject = this.labPopUpSubject;
        state.visibleSubject = this.visibleSubject;
        state.intentSubject = this.intentSubject;
        state.insertInGameCenter = this.insertInGameCenter;
        if (this.getArguments() != null) {
            this.presenterState.hideActionBar = this.getArguments().getBoolean("HOMEPAGE_HIDE_ACTIONBAR", false);
        }

        PresenterManager boundManager = this.presenter3;
        // Presenters are bound with the shared state and the tab holder, in that order.
        boundManager.bind(new Object[]{this.presenterState, this.tabListHolder});
        if (AppUtils.isImmersiveEnabled()) {
            this.statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this.getContext());
            this.statusBarView.setVisibility(View.VISIBLE);
        }

        // The top padding is a base value plus the action bar height unless it is hidden, plus the
        // status bar height when that bar is shown with a positive height.
        int padding = (int) this.getResources().getDimension(R.dimen.arg_res_0x7f070354);
        this.topPadding = padding;
        if (!this.presenterState.hideActionBar) {
            this.topPadding = padding + (int) this.getResources().getDimension(R.dimen.arg_res_0x7f070349);
        }

        if (this.statusBarView.getVisibility() == View.VISIBLE && this.statusBarView.getLayoutParams().height > 0) {
            this.topPadding += this.statusBarView.getLayoutParams().height;
        }

        this.tabStrip.setTypefaceStyle(1, 1);
        this.tabStrip.setShouldExpand(true);
        this.tabStrip3.setOnChildShowListener(new TabStripShowListener(this));
        this.tabSelectListener = new HomeTabSelectListener(this);
        // Emitted last, after the views, tab IDs and presenters are ready, so the zipped home data
        // cannot be applied to a half-built view.
        this.readySubject.onNext(true);
        // A recreated view restarts the home load that onDestroyView disposed.
        if (this.initDisposable == null) {
            this.initDisposable = PostUtils.disposeAndApply(this.initDisposable, this::loadHomeData);
        }
    }
}
