/*
 * Runs a collapsible, horizontal panel of recommended users under a searched-user result, and
 * handles that result's follow button. onBind builds the follow parameters, subscribes to the
 * fragment lifecycle and calls refreshPymk, which fetches recommendations, shows the panel or
 * hides it. Loaded users go through onPymkLoaded into searchItem.mPymkUsers, then bindAdapter,
 * then an expand animation that adds one to a per-day, per-account show counter stored in
 * preferences as JSON. checkDailyLimit reads that counter back to decide whether to ask for the
 * host item to be refreshed. Exposure and follow logs share requestId, and shownUserIds keeps one
 * load from reporting the same user twice.
 */
package search.pymk;

import com.smile.gifmaker.R;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Observable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.response.PymkUserListResponse;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.util.DateUtils;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.helper.CommonHelper;
import app.model.user.PymkUserFeeds;
import app.page.observer.ListChangeObserver;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.prefs.provider.FilterPreferences;
import app.reco.tag.RecommendUser;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.reco.tag.follow.FollowEvent.FollowSource;
import app.follow.ChatRequest;
import app.runtime.AppConfig;
import app.util.CommonUtils;
import app.view.util.AppUtils;
import client.log.PymkContainer;
import client.log.PymkLog;
import client.log.PymkPhotoPackage;
import client.log.PymkUserPackage;
import io.reactivex.disposables.Disposable;
import recycler.RecyclerViewHelper;
import app.search.SearchPreferences;
import search.event.FeedButtonEvent;
import search.logger.SearchItemClickLogger;
import j.a.b.a.search.SearchClickHelper;
import search.callback.SearchResultCallback;
import search.util.SearchTypoLogger;
import app.inject.InjectorProvider;
import mvps.Injector;
import social.LogHelper;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import com.yxcorp.gifshow.recycler.decorations.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.Subject;

public class SearchPymkPresenter extends SearchClickHelper implements Injector, InjectorProvider {

    /**
     * Root of the inflated panel; it stays null until ensureViewInflated runs, and the null checks
     * below use it to tell whether the panel exists.
     */
    public View pymkView;
    /**
     * Assigned together with pymkView in ensureViewInflated, so it is null whenever pymkView is.
     */
    public RecyclerView pymkRecycler;
    public ViewStub pymkStub;
    /**
     * Supplied by the constructor; checkDailyLimit asks it to refresh the host item's position.
     */
    public ExposureHelper exposureHelper;
    // 候选区已展示用户
    public List<String> shownUserIds = new ArrayList<>();
    /**
     * Recommended users from the latest response; onEventMainThread scans them to match follow
     * events.
     */
    public List<RecommendUser> pymkItems = new ArrayList<>();

    @Nullable
    public PymkResultHolder pymkHolder;
    public GifshowActivity activity;
    /**
     * 8dp converted to pixels, used as the item spacing by the decoration added in
     * ensureViewInflated.
     */
    public int cardMargin;
    public int expandedHeight = 0; // 物料框展开动画最终高度
    /**
     * Disposed and replaced on every full bind, so at most one lifecycle subscription from this
     * presenter is live.
     */
    public Disposable lifecycleSubscription;
    /**
     * The prsid of the latest response, or empty if it was null; passed to the adapter and to
     * every log built here.
     */
    public String requestId;
    /**
     * Built in onBind and reused by every follow or unfollow dispatch, including the retry after
     * login.
     */
    public ChatRequest pymkParams;

    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    @Inject("SEARCH_USER")
    public User searchUser;
    @Inject
    public SearchItem searchItem;
    @Inject("SEARCH_RESULT_DELEGATE")
    @javax.annotation.Nullable
    public SearchResultCallback resultDelegate;
    @Inject("SEARCH_ITEM_CLICK_LOGGER")
    public SearchItemClickLogger itemClickLogger;
    @Inject("SEARCH_FEED_BUTTON_SUBJECT")
    public Subject<FeedButtonEvent> feedButtonSubject;
    /**
     * A non-empty list marks a partial rebind, which onBind skips; onUnbind and checkDailyLimit
     * set it to null.
     */
    @Inject("PAYLOADS")
    @Nullable
    public List<Object> payloads;

    /**
     * Added to the recycler once, on inflation, and removed in onUnbind.
     */
    public final RecyclerView.OnScrollListener scrollListener = new PymkScrollListener(this);

    public SearchPymkPresenter(ExposureHelper exposureHelper) {
        this.exposureHelper = exposureHelper;
    }

    @Override
    public void onBind() {
        // A payload rebind leaves the current panel, request parameters and subscriptions as they
        // are.
        if (!CommonUtils.isEmptyCollection(payloads)) {
            return;
        }
        activity = (GifshowActivity) getActivity();
        if (activity != null) {
            // 245dp in pixels is the open height used both by showPanel and by the expand
            // animation.
            expandedHeight = ScreenUtils.dip2px(activity, 245f);
        }
        if (activity == null) {
            return;
        }

        String fromPage = activity.getUrl();
        // The source string stays empty when no result delegate was injected.
        String tabId = resultDelegate != null ? FollowSource.SEARCH.getSourceString(searchUser) : "";

        ChatRequest.Builder builder = new ChatRequest.Builder(searchUser, activity.getPagePath());
        builder.sourceString = tabId;
        builder.url = fromPage;
        pymkParams = builder.build();

        // Disposed on the next full bind or in onLifecycleChanged, after which no more lifecycle
        // events arrive.
        PostUtils.disposeQuietly(lifecycleSubscription);
        lifecycleSubscription = ((RxFragment) fragment).lifecycle().subscribe(new PymkLifecycleConsumer(this));
        // Must run after activity and pymkParams are set, because the fetch reads
        // activity.getPagePath().
        refreshPymk();
    }

    @Override
    public void onUnbind() {
        // The scroll listener is only registered once the panel is inflated, so its removal is
        // guarded the same way.
        if (pymkView != null) {
            pymkRecycler.removeOnScrollListener(scrollListener);
            payloads = null;
        }
        // Unregisters whether or not showPanel or animatePanel registered this presenter for
        // events.
        EventBusHelper.unregister(this);
    }

    // 点击关闭引导
    public void onCloseClick(View view) {
        hidePymk();
        // Setting this flag makes showPanel hide the panel and stops checkDailyLimit from
        // refreshing, until a day with no recorded shows resets it.
        CommonHelper.putBooleanReturnBuilder(SearchPreferences.PREFERENCES, "closePymkCount", true);
        // Close is logged with action 8, source 52 and the current requestId.
        PymkLog request = LogHelper.createLog(52, requestId);
        request.action = 8;
        LogHelper.report(request);
    }

    // 点击关注搜索结果用户
    public void onFollowClick(View view) {
        // The button event is emitted before any check, so subscribers see the click even when the
        // follow is blocked or login is needed.
        FeedButtonEvent event = new FeedButtonEvent();
        event.searchItem = searchItem;
        feedButtonSubject.onNext(event);
        if (SearchTypoLogger.shouldBlockFollow(searchUser)) {
            return;
        }
        // A logged-out user is sent to login instead; onActivityResult retries the follow once the
        // user is logged in.
        if (!QCurrentUser.ME.isLogined()) {
            String loginTips = AppConfig.application.getString(2131694808);
            PluginManager.get(LoginPlugin.class)
                    .buildLoginLauncher(getContext(), "follow", "follows_add", 0, loginTips, null, null, null,
                            new FollowLoginCallback(this))
                    .launch();
            return;
        }

        // 无网络时提示
        if (!AppUtils.isNetworkConnected(getContext())) {
            // The toast is only a warning; the follow or unfollow below still runs.
            CommonUtils.showToast(ResourceHelper.getString(2131695699));
        }

        User user = searchUser;
        // A user already followed or requested is unfollowed, and any error from that call is
        // dropped by the empty consumer.
        if (user.isFollowingOrFollowRequesting()) {
            ActionDispatcher.unfollow(pymkParams)
                    .subscribe(
                            new PymkUnfollowConsumer(this),  // OnNext
                            Functions.emptyConsumer()  // OnError
                    );
            itemClickLogger.logFollowClick(searchItem);
            return;
        }

        // In every other case the user is followed, the filter preference is turned off and the
        // click is logged, as in onActivityResult.
        ActionDispatcher.follow(pymkParams, new PymkFollowCallback(this));
        FilterPreferences.setFilterEnabled(false);
        itemClickLogger.logFollowClick(searchItem);
    }

    public final void showPanel(boolean show) {
        // The panel is hidden both when show is false and when the user has closed it before.
        if (!show || SearchPreferences.PREFERENCES.getBoolean("closePymkCount", false)) {
            // if this presenter call showPanel(false): means no pymk
            // if pymk user has been CLOSED，stop receive pymk event
            EventBusHelper.unregister(this);
            if (pymkView != null) {
                pymkView.setVisibility(View.GONE);
            }
            return;
        }
        // Opens straight to full height with no animation, then registers for FollowEvent.
        ensureViewInflated();
        bindAdapter();
        pymkView.getLayoutParams().height = expandedHeight;
        pymkView.requestLayout();
        pymkView.setVisibility(View.VISIBLE);
        EventBusHelper.register(this);
    }

    // bind data to list (RecyclerView)
    public final void bindAdapter() {
        // With no users nothing is inflated and the old adapter, if any, stays.
        if (CommonUtils.isEmptyCollection(searchItem.mPymkUsers)) {
            return;
        }
        ensureViewInflated();

        // A new adapter is built on each call and replaces the previous one on the recycler.
        PymkUserAdapter adapter =
                new PymkUserAdapter(activity, PymkUserAdapter.PageType.PROFILE, pymkRecycler,
                        new PymkAdapterCallback(this));
        ListChangeObserver observer = new ListChangeObserver(adapter, activity);
        adapter.registerAdapterDataObserver(observer);
        // Positions are 1-based: three users get 1, 2 and 3, and exposure and follow logs carry
        // these values.
        int i = 0;
        for (User user : searchItem.mPymkUsers) {
            user.mPosition = ++i;
        }
        // requestId is set before the list, so the adapter holds the current load's id.
        adapter.requestId = requestId;
        adapter.setList(searchItem.mPymkUsers);
        pymkRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 判断/展示/关闭候选区
    public final void refreshPymk() {
        // Needed but empty means fetch; needed with users means show at once; not needed with
        // users means animated collapse; not needed and empty means plain hide.
        if (searchItem.mNeedShowPymk) {
            if (CommonUtils.isEmptyCollection(searchItem.mPymkUsers)) {
                // Requests recommendations for source 52 and the searched user's id; the result
                // goes to PymkResponseConsumer and errors to PymkErrorConsumer.
                Disposable subscription = CommonHelper.mapObservable(
                        LogHelper.getApi().requestPymkUsers(52, searchUser.mId, RequestTiming.DEFAULT, activity.getPagePath()))
                        .subscribe(new PymkResponseConsumer(this), PymkErrorConsumer.INSTANCE);

                // Kept in the inherited disposables collection with the presenter's other
                // subscriptions.
                disposables.add(subscription);
            } else {
                showPanel(true);
            }
        } else {
            if (!CommonUtils.isEmptyCollection(searchItem.mPymkUsers)) {
                hidePymk();
            } else {
                showPanel(false);
            }
        }
    }

    public final void ensureViewInflated() {
        // A ViewStub can inflate only once, so everything below runs only the first time, while
        // pymkView is null.
        if (pymkView == null) {
            pymkView = pymkStub.inflate();
            pymkView.findViewById(R.id.btn_pymk_follow).setOnClickListener(new PanelCloseClickListener(this));
            pymkRecycler = pymkView.findViewById(R.id.rv_pymk);
            ((TextView) pymkView.findViewById(R.id.tv_pymk_title)).setText(2131696967);
            pymkView.setTag(R.id.tag_skip_asm_view, 20);
            pymkRecycler.addOnScrollListener(scrollListener);
            LinearLayoutManager layoutManager =
                    new NpaLinearLayoutManager(activity);
            // The recommended users scroll sideways inside the panel.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            pymkRecycler.setLayoutManager(layoutManager);
            pymkRecycler.setHasFixedSize(true);

            cardMargin = ScreenUtils.dip2px(AppConfig.application, 8f);
            pymkRecycler.addItemDecoration(
                    new SpaceItemDecoration(0, ResourceHelper.getColor(2131166230),
                            cardMargin));
        }
    }

    public void hidePymk() {
        // With no panel there is nothing to collapse, and the event registration is left as it is.
        if (pymkView == null) {
            return;
        }
        animatePanel(false);
    }

    public final void animatePanel(boolean expand) {
        ValueAnimator animator;
        Animator.AnimatorListener animatorListener;

        // Expanding registers for FollowEvent and grows the height from 0 to expandedHeight over
        // 200 ms.
        if (expand) {
            EventBusHelper.register(this);
            animator = ValueAnimator.ofInt(0, expandedHeight);
            animator.setDuration(200L);
            animatorListener = new PymkShowAnimatorListener(this);
            // 以天为单位存储推荐面板展示次数
            String dateKey = DateUtils.formatTimeYearMonthDay(System.currentTimeMillis(), null);
            // If today has no entry, the map is cleared, so only today's key is written back; for
            // example a stored map holding only yesterday becomes today → {me: 1}.
            HashMap<String, HashMap<String, Integer>> shownCounts = readShownCounts();
            HashMap<String, Integer> datePymkCounts = shownCounts.get(dateKey);
            if (datePymkCounts == null) {
                shownCounts.clear();
                datePymkCounts = new HashMap<>();
                datePymkCounts.put(QCurrentUser.ME.getId(), 1);
                shownCounts.put(dateKey, datePymkCounts);
            } else {
                // If today already has {me: 2}, the entry becomes 3; a missing entry for this
                // account starts from 0 and becomes 1.
                int count = 0;
                if (datePymkCounts.get(QCurrentUser.ME.getId()) != null) {
                    count = datePymkCounts.get(QCurrentUser.ME.getId());
                }
                datePymkCounts.put(QCurrentUser.ME.getId(), count + 1);
                shownCounts.put(dateKey, datePymkCounts);
            }
            String str = CommonHelper.toJson(shownCounts);
            CommonHelper.putStringReturnBuilder(SearchPreferences.PREFERENCES, "showPymkCount",
                    str);
        } else {
            // Collapsing unregisters first, then shrinks from expandedHeight to 0 over 100 ms.
            EventBusHelper.unregister(this);
            animator = ValueAnimator.ofInt(expandedHeight, 0);
            animator.setDuration(100L);
            animatorListener = new PymkHideAnimatorListener(this);
        }
        animator.addListener(animatorListener);
        PymkHeightUpdateListener listener = new PymkHeightUpdateListener(this);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * Writes each animated integer as the panel height; pymkView must be inflated before this
     * runs.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        pymkView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        pymkView.requestLayout();
    }

    public void showFirstPage(PymkUserListResponse response) {
        // i is the index of the last visible card, so i + 1 users are on screen; with no recycler
        // i is 0, and with no visible item it is -1.
        int i = pymkRecycler != null ? ((LinearLayoutManager) pymkRecycler.getLayoutManager()).findLastVisibleItemPosition() : 0;
        // For example, last visible index 2 and 10 users reports the first 3; with only 2 users
        // both are reported; at -1 an empty list is passed.
        if (response.mUsers.size() >= i + 1) {
            reportExposure(response.mUsers.subList(0, i + 1));  // 上报已曝光用户，第一页
        } else {
            reportExposure(response.mUsers.subList(0, response.mUsers.size()));
        }
    }

    public final void checkDailyLimit() {
        payloads = null;
        // The daily show limit comes from preferences and is 5 when unset.
        int pymkCountLimit = SearchPreferences.PREFERENCES.getInt("SearchUserTabPymkDailyCount", 5);
        String dateKey = DateUtils.formatTimeYearMonthDay(System.currentTimeMillis(), null);
        HashMap<String, HashMap<String, Integer>> dailyPymkCounts = readShownCounts();
        HashMap<String, Integer> curDateCounts = dailyPymkCounts.get(dateKey);
        // No record for today clears the closed flag, so closing the panel lasts until a day with
        // no recorded shows.
        if (curDateCounts == null) {
            CommonHelper.putBooleanReturnBuilder(SearchPreferences.PREFERENCES, "closePymkCount", false);
        }

        // Today's show count for the current account, or 0 if none is stored.
        int pymkShowCount = (curDateCounts != null && curDateCounts.get(QCurrentUser.ME.getId()) != null)
                ? curDateCounts.get(QCurrentUser.ME.getId()) : 0;
        // A panel already on screen needs no refresh.
        if (pymkView != null && pymkView.getVisibility() == View.VISIBLE) {
            return;
        }
        // With limit 5, a count of 4 requests a refresh and a count of 5 does not; the closed flag
        // also blocks it.
        if (pymkCountLimit > pymkShowCount && !SearchPreferences.PREFERENCES.getBoolean("closePymkCount", false)) {
            // The position passed is mPosition when mIsEmptyRecommended is set, otherwise
            // mPosition - 1.
            if (searchItem.mIsEmptyRecommended) {
                exposureHelper.refreshItem(searchItem.mPosition);
            } else {
                exposureHelper.refreshItem(searchItem.mPosition - 1);
            }
        }
    }

    public final HashMap<String, HashMap<String, Integer>> readShownCounts() {
        // The expected shape is {dateKey: {userId: count}}.
        String jsonStr = SearchPreferences.PREFERENCES.getString("showPymkCount", "");
        HashMap<String, HashMap<String, Integer>> dailyPymkCounts = new HashMap<>();
        try {
            // The empty default makes this constructor throw, and the catch then returns an empty
            // map; a parse failure later returns only the days already read.
            JSONObject jsDailyCounts = new JSONObject(jsonStr);
            Iterator dailyCountsKey = jsDailyCounts.keys();
            String curDateKey;
            while (dailyCountsKey.hasNext()) {
                curDateKey = String.valueOf(dailyCountsKey.next());
                JSONObject userCounts = (JSONObject) jsDailyCounts.get(curDateKey);
                HashMap<String, Integer> perDateCounts = new HashMap<>();
                Iterator userIds = userCounts.keys();
                while (userIds.hasNext()) {
                    String currentUserId = String.valueOf(userIds.next());
                    // A count that is not an Integer makes this cast throw, which also ends
                    // parsing with a partial map.
                    perDateCounts.put(currentUserId, (Integer) userCounts.get(currentUserId));
                }

                dailyPymkCounts.put(curDateKey, perDateCounts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dailyPymkCounts;
    }

    public void onPymkLoaded(PymkUserListResponse response) throws Exception {
        // A null or empty response changes nothing: no holder, no adapter, no animation.
        if (CommonUtils.isEmptyCollection(response.mUsers)) {
            return;
        }
        boolean emptyRecommend = CommonUtils.isEmptyCollection(response.mUsers);
        List<User> users;
        // Keeps only recommendations whose mUser is not null, in their original order.
        Collection<RecommendUser> recommendUsers = response.mUsers;
        if (recommendUsers != null) {
            users = new ArrayList<>();
            Iterator iterator = recommendUsers.iterator();
            while (iterator.hasNext()) {
                User user = ((RecommendUser) iterator.next()).mUser;
                if (user != null) {
                    users.add(user);
                }
            }
        } else {
            users = null;
        }
        pymkHolder = emptyRecommend ? null : new PymkResultHolder(users);
        pymkItems = response.mUsers;
        if (pymkHolder != null) {
            // Storing the users on the search item lets a later refreshPymk show the panel without
            // fetching again.
            searchItem.mPymkUsers = pymkHolder.users;
        }

        // Clearing the ids lets reportExposure report every user of the new load once.
        shownUserIds.clear();
        requestId = StringUtils2.emptyIfNull(response.mPrsid);
        // bind data to Adapter
        bindAdapter();
        // 空结果，但是需要推荐，重新请求推荐结果
        if (pymkHolder == null) {
            refreshPymk();
        } else {
            // The expand animation also adds one to today's show count.
            animatePanel(true);
        }
        // 继续上报曝光数据
        ((ViewGroup) pymkRecycler).postDelayed(
                new PymkExposureRunnable(this, response),
                40L
        );
    }

    public void onUserFollowed(User oUser) throws Exception {
        // A follow elsewhere checks again whether the panel may be offered.
        checkDailyLimit();
    }

    public void onVisibleChanged(boolean visible) {
        // Only a change to visible triggers the check; becoming hidden does nothing.
        if (visible) {
            checkDailyLimit();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the login flow returns, a logged-in user gets the follow branch of onFollowClick
        // with the same parameters.
        if (QCurrentUser.ME.isLogined()) {
            ActionDispatcher.follow(pymkParams, new PymkFollowCallback(this));
            FilterPreferences.setFilterEnabled(false);
            itemClickLogger.logFollowClick(searchItem);
        }
    }

    public void onLifecycleChanged(FragmentEvent lifecycleEvent) throws Exception {
        // release the list only on the lifecycle event at ordinal 8
        if (lifecycleEvent.ordinal() != 8) {
            return;
        }

        // The list is cleared only while the recycler is attached to a window.
        if (pymkRecycler != null && pymkRecycler.isAttachedToWindow()) {
            RecyclerViewHelper.clear(pymkRecycler);
        }
        // Disposing here ends the lifecycle subscription, so later events are not delivered to
        // this presenter.
        PostUtils.disposeQuietly(lifecycleSubscription);
    }

    public void reportExposure(List<RecommendUser> exposedPymkUsers) {
        List<PymkUserFeeds> exposureList = new ArrayList<>();
        for (int i = 0; i < exposedPymkUsers.size(); ++i) {
            // Users already in shownUserIds are skipped, and new ones are added, so repeated calls
            // during one load report each user once.
            if (!shownUserIds.contains(exposedPymkUsers.get(i).mUser.getId())) {
                User oUser = exposedPymkUsers.get(i).mUser;
                shownUserIds.add(oUser.getId());
                PymkUserFeeds pymkUser = new PymkUserFeeds();
                pymkUser.mUser = oUser;
                pymkUser.mFeedList = oUser.mPhotoList;
                exposureList.add(pymkUser);
            }
        }

        // The keyword is empty when no result delegate was injected.
        String keyword = resultDelegate != null ? resultDelegate.getSearchParams().getLoggerKeyWord() : "";
        String requestId = this.requestId;
        User containerUser = this.searchUser;
        int containerPosition = containerUser.mPosition;
        String containerId = containerUser.mId;

        // Returns when every user was already reported, so no empty log is sent.
        if (CommonUtils.isEmptyCollection(exposureList)) {
            return;
        }

        // Exposure is action 4, source 52, with the searched user's position and id as the
        // container.
        PymkLog request = new PymkLog();
        request.userId = QCurrentUser.ME.getId();
        request.clientTimestamp = System.currentTimeMillis();
        request.container = new PymkContainer();
        request.container.prsid = StringUtils2.notNull(requestId);
        request.container.source = 52;
        request.container.position = containerPosition;
        request.container.keyword = keyword;
        request.container.containerId = containerId;
        request.action = 4;
        request.users = new PymkUserPackage[exposureList.size()];

        for (int i = 0; i < request.users.length; ++i) {
            Object o = exposureList.get(i);
            if (o instanceof PymkUserFeeds) {
                PymkUserFeeds pymkUser = (PymkUserFeeds) o;
                User oUser = pymkUser.mUser;
                PymkUserPackage pymkUserPackage = new PymkUserPackage();
                pymkUserPackage.userId = oUser.getId();
                pymkUserPackage.position = oUser.mPosition;
                // There are always three photo slots: for example 5 photos fill indexes 1 to 3, 2
                // photos leave the third slot null, and a null feed leaves its own slot null.
                pymkUserPackage.photos = new PymkPhotoPackage[3];
                if (!CommonUtils.isEmptyCollection(pymkUser.mFeedList)) {
                    int feedCount = Math.min(3, pymkUser.mFeedList.size());
                    for (int j = 0; j < feedCount; ++j) {
                        BaseFeed feed = pymkUser.mFeedList.get(j);
                        if (feed != null) {
                            pymkUserPackage.photos[j] = new PymkPhotoPackage();
                            pymkUserPackage.photos[j].photoId = feed.getId();
                            pymkUserPackage.photos[j].index = j + 1;
                        }
                    }
                }
                request.users[i] = pymkUserPackage;
            }
        }
        LogHelper.report(request);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The stub is found here, so this must run before ensureViewInflated.
        pymkStub = rootView.findViewById(R.id.stub_pymk);
        setClickById(rootView, new PymkViewClickListener(this), R.id.ascb_follow);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" returns a new injector; any other tag returns null.
        return tag.equals("injector") ? new SearchPymkPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // The map always has exactly one entry keyed by this class, and its value is null for any
        // other tag.
        if (tag.equals("injector")) {
            map.put(SearchPymkPresenter.class, new SearchPymkPresenterInjector());
        } else {
            map.put(SearchPymkPresenter.class, null);
        }

        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Events arrive only while this presenter is registered, which happens after
        // showPanel(true) or an expand.
        for (int i = 0; i < pymkItems.size(); i++) {
            if (event.userId.equals(pymkItems.get(i).mUser.mId)) {
                String requestId = this.requestId;
                User pymkUser = pymkItems.get(i).mUser;
                PymkLog request = LogHelper.createLog(52, requestId);
                // Action 2 is logged when the matched user is now followed or requested, otherwise
                // 10; only the first match is logged.
                request.action = pymkUser.isFollowingOrFollowRequesting() ? 2 : 10;
                PymkUserPackage pymkUserPackage = new PymkUserPackage();
                pymkUserPackage.userId = pymkUser.getId();
                pymkUserPackage.position = pymkUser.mPosition;
                pymkUserPackage.status = 1;
                request.user = pymkUserPackage;
                LogHelper.report(request);
                break;
            }
        }
    }
}
