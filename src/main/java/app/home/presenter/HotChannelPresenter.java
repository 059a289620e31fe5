/*
 * Manages the collapsible channel tab header that sits in an AppBarLayout above a HomeViewPager.
 * It shows or hides the header, expands or collapses it in response to AppBarLayout offsets,
 * scroll-helper states and event-bus events, and turns horizontal paging on only while the header
 * is open. When the channel list changes through the edit screen, login or logout, it rebuilds the
 * pager pages and reselects a channel. Shared fields such as isExpanded, verticalOffset,
 * totalScrollRange and isHotChannelVisible are written by the offset callback and read by the
 * scroll and event handlers. doBindView must fill the view fields before onBind runs, and onUnbind
 * undoes each registration that onBind makes.
 */
package app.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.EditChannelActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.homepage.HomePagePlugin;
import com.yxcorp.gifshow.homepage.hotchannel.HotChannelScrollHelper;
import com.yxcorp.gifshow.nasa.NasaPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.widget.viewpager.HomeViewPager;

import app.api.service.ApiServices;
import app.channel.log.HotChannelShowLogger;
import app.event.LogoutEvent;
import app.fragment.PageSelectable;
import app.feed.exposure.HomeTab;
import app.home.HotChannelDataManager;
import app.home.HotChannelSwitch;
import app.home.event.HomeTabClickEvent;
import app.home.fragment.ChannelFeedFragment;
import app.detail.GameSwipeHintPresenter;
import app.home.fragment.HotChannelHostFragment;
import app.home.fragment.TabHostFragment;
import app.home.retention.RetentionIncentiveHelper;
import app.game.page.PageSelectListener;
import app.ad.log.ExpTagHelper;
import app.log.ClientLogger;
import app.core.main.login.params.LoginParams;
import app.page.CurrentPageHolder;
import app.page.PageFragment;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.util.CommonUtils;
import app.runtime.AppConfig;
import app.config.RemoteConfig;
import framework.switches.SwitchConfigs;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.availability.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import org.parceler.Parcels;

/**
 * Injected fields are filled by HotChannelPresenterInjector, which getObjectByTag supplies. View
 * fields are assigned in doBindView.
 */
public class HotChannelPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("HOT_CHANNEL_SCROLL_HELPER")
    public HotChannelScrollHelper scrollHelper;

    /**
     * Index i of this list is expected to match pager page i and tab view i. selectChannel,
     * onAddChannelClick and reloadChannels all index into it by tab position.
     */
    @Inject("HOT_CHANNEL_HOST_CHANNELS")
    public List<HotChannel> hotChannels;

    /**
     * Although typed as HotChannelHostFragment, it is cast to TabHostFragment throughout to reach
     * its pager adapter, tab strip, view pager and current tab index.
     */
    @Inject("FRAGMENT")
    public HotChannelHostFragment hotChannelAdapter;

    @Inject("HOT_CHANNEL_DATA_MANAGER")
    public HotChannelDataManager dataManager;

    /**
     * onBind fills this holder with a HotChannelPageSelectListener and onUnbind sets it to null.
     */
    @Inject("HOT_CHANNEL_HOST_PAGE_SELECT")
    public ValueHolder<PageSelectListener> hostPageSelectSubject;

    @Nullable
    @Inject("HOME_RETENTION_INCENTIVE_HELPER")
    public RetentionIncentiveHelper retentionIncentiveHelper;

    /**
     * updateCurrentFragment sets the current page on this holder.
     */
    @Inject
    public CurrentPageHolder channelLogger;

    public View hotChannelContainer;

    public AppBarLayout appBarLayout;

    public PagerSlidingTabStrip tabs;

    public HomeViewPager viewPager;

    public FrameLayout addChannelContainer;

    public boolean isNasaMode;
    public boolean coldStartEnabled;
    /**
     * Set to true by expandHeader, by the cold-start branch in onBind and by onOffsetChanged when
     * the offset reaches 0.
     */
    public boolean isExpanded = false;
    /**
     * Last offset reported by the AppBarLayout. It is 0 when fully open, and its absolute value is
     * compared with the scroll range.
     */
    public int verticalOffset = 0;
    /**
     * Reset to 0 on full expansion and set to the full range on full collapse.
     * onScrollStateChanged uses it to tell which extreme the header last reached.
     */
    public int totalScrollRange = 0;
    /**
     * Makes updateHeaderState run from onOffsetChanged only on the first full expansion.
     */
    public boolean hasInitTabs = false;
    /**
     * Cleared by hideHeader and set by showHeader. Most expand and report paths return early while
     * it is false.
     */
    public boolean isHotChannelVisible = true;
    /**
     * Limits the exposure report triggered by a full expansion in onOffsetChanged to the first
     * time.
     */
    public boolean shouldAutoExpand = true;
    /**
     * The delayed tab-scroll task from selectChannel. It is kept so it can be cancelled before a
     * replacement is posted and on unbind.
     */
    public Runnable pendingTabScroll;

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields an object, and each call builds a new injector; any other
        // tag returns null.
        if (str.equals("injector")) {
            return new HotChannelPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectsByTag = new HashMap<>();
        // The returned map has a HotChannelPresenter key in both cases, with a null value for
        // unknown tags.
        if (str.equals("injector")) {
            objectsByTag.put(HotChannelPresenter.class, new HotChannelPresenterInjector());
        } else {
            objectsByTag.put(HotChannelPresenter.class, null);
        }
        return objectsByTag;
    }

    @Override
    public void onBind() {
        // The Nasa-mode check decides both the styling below and the pinning rules used in
        // updateHeaderState.
        isNasaMode = PluginManager.get(NasaPlugin.class).checkFragmentInNasaMode(hotChannelAdapter);
        if (isNasaMode) {
            hotChannelContainer.setBackground(ResourceHelper.getDrawable(2131235974));
            tabs.setTextColor(2131102080);
            tabs.setIndicatorColor(2131102225);
        }
        // When the fragment is inside the home tab host, this background color replaces any Nasa
        // background set just above.
        if (PluginManager.get(HomePagePlugin.class).isInHomeTabHostFragment(hotChannelAdapter)) {
            hotChannelContainer.setBackgroundColor(ContextCompat.getColor(AppConfig.application, 2131101787));
        }
        addChannelContainer.setBackgroundResource(2131231663);

        GameSwipeHintPresenter.setHotChannelEnabled(true);
        // Computed before showHeader runs, because showHeader reads it to decide the initial
        // expanded state and swipe state.
        coldStartEnabled = GameSwipeHintPresenter.shouldExpandOnStart(isNasaMode);
        hostPageSelectSubject.set(new HotChannelPageSelectListener(this));
        ((TabHostFragment) hotChannelAdapter).pageChangeListener = pageChangeListener;
        
        tabs.setScrollListener(scrollListener);
        EventBusHelper.register(this);
        // The header is shown only while the data manager is enabled and ExpTagHelper does not
        // hide it; otherwise it is collapsed to zero height.
        if (dataManager.isEnabled() && !ExpTagHelper.isHeaderHidden()) {
            showHeader();
            // Outside the Nasa mode, the remote switches decide whether the bar starts expanded
            if (!coldStartEnabled && !isNasaMode && (QCurrentUser.ME.isLogined() ? RemoteConfig.getBoolean("enableHotChannelColdStart") : SwitchConfigs.ConfigHolder.INSTANCE.getBoolean("enableHotChannelColdStart_Unlogin", true))) {
                appBarLayout.setExpanded(true);
                setSwipeEnabled(true);
                isExpanded = true;
                reportVisibleTabs();
            }
        } else {
            hideHeader();
        }
        // Offset changes reach onOffsetChanged through this listener, which onUnbind removes
        // again.
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        updateCurrentFragment();
        // Scroll-helper states are delivered to a ScrollStateConsumer bound to this presenter, and
        // the subscription is tracked in disposables.
        disposables.add(scrollHelper.scrollEvents.hide().subscribe(new ScrollStateConsumer(this)));
    }

    @Override
    public void onUnbind() {
        // Undoes onBind in the same order. Clearing the holder and the page-change listener stops
        // callbacks into this presenter after unbind.
        GameSwipeHintPresenter.setHotChannelEnabled(false);
        hostPageSelectSubject.set(null);
        ((TabHostFragment) hotChannelAdapter).pageChangeListener = null;
        tabs.setScrollListener(null);
        EventBusHelper.unregister(this);
        // Cancels a tab scroll still waiting on the main handler so it does not run against views
        // after unbind.
        if (pendingTabScroll != null) {
            ThreadUtils.mainHandler.removeCallbacks(pendingTabScroll);
        }
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
    }

    public void onOffsetChanged(AppBarLayout layout, int offset) {
        // Offsets are ignored while the header is hidden, so the zero-height container does not
        // change the expansion state.
        if (!isHotChannelVisible) {
            return;
        }
        verticalOffset = offset;
        // Offset 0 means fully open. The range is reset to 0 so that a later state-3 snap, which
        // compares offsets with this range, collapses on any partial scroll.
        if (offset == 0) {
            totalScrollRange = 0;
            isExpanded = true;
            if (shouldAutoExpand) {
                reportVisibleTabs();
                shouldAutoExpand = false;
            }
            if (!hasInitTabs) {
                hasInitTabs = true;
                updateHeaderState();
            }
            setSwipeEnabled(true);
            return;
        }
        // Fully collapsed: the real range is recorded and swiping is turned off. Offsets strictly
        // between the two extremes change nothing but verticalOffset.
        if (Math.abs(offset) >= layout.getTotalScrollRange()) {
            totalScrollRange = layout.getTotalScrollRange();
            setSwipeEnabled(false);
        }
    }

    // Handles the scroll states emitted by the hot channel scroll helper
    public void onScrollStateChanged(Integer state) throws Exception {
        // Unboxing means a null state would throw. State 1 calls maybeExpandAppBar(false), state 2
        // calls maybeExpandAppBar(true), state 3 snaps, and other values are ignored.
        int value = state;
        if (value != 1) {
            if (value == 2) {
                maybeExpandAppBar(true);
                return;
            }
            if (value != 3) {
                return;
            }
            // Example: after a full expansion the range is 0, so an offset of -20 gives 20 > 0 and
            // the header collapses. After a full collapse with range 120, the same offset gives 20
            // < 120 and, if isExpanded is set, the header expands.
            int offset = Math.abs(verticalOffset);
            if (offset > totalScrollRange) {
                if (!isHotChannelVisible) {
                    return;
                }
                appBarLayout.setExpanded(false);
                setSwipeEnabled(false);
                return;
            }
            if (offset < totalScrollRange && isExpanded) {
                expandHeader();
            }
        } else {
            maybeExpandAppBar(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent event) {
        // Channels are reloaded with a forced data-manager reload when the startup request event
        // reports state 2 and a user is logged in.
        if (event.mState == 2 && QCurrentUser.ME.isLogined()) {
            reloadChannels(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent event) {
        // A safe-lock event with status 1 hides the header; other statuses are ignored.
        if (event.status == 1) {
            hideHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeTabClickEvent event) {
        // Tapping the hot home tab expands the header when a later channel is showing or the
        // header was already open.
        if (StringUtils2.isEqual((CharSequence) event.tabId, (CharSequence) HomeTab.HOT.mTabId) && (viewPager.getCurrentItem() != 0 || isExpanded)) {
            expandHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // While the feature stays enabled, a logout rebuilds the channels without a forced reload,
        // and only if the header is currently hidden. If the feature is disabled, the header is
        // hidden.
        if (dataManager.isEnabled() && !ExpTagHelper.isHeaderHidden()) {
            if (!isHotChannelVisible) {
                reloadChannels(false);
                return;
            }
            return;
        }
        hideHeader();
    }

    /**
     * Listener fields are created with the presenter, so they exist before onBind registers them.
     */
    public final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new HotChannelOffsetListener(this);

    public static void uploadChannelIds(List ids) throws Exception {
        // Ids are joined with commas, for example [a, b] becomes "a,b". The empty consumer is
        // passed for both results, so success and error are both ignored.
        Observable request = ApiServices.getApiService().uploadMyChannels(TextUtils.join(",", ids));
        Consumer consumer = Functions.emptyConsumer();
        request.subscribe(consumer, consumer);
    }

    public final void updateChannels(@NonNull List<HotChannel> channels, String selectedChannelId) {
        // Each channel is mapped with HotChannelMapper, and the resulting list goes to
        // ChannelIdsUploader; errors are swallowed. The subscription is tracked so it is disposed
        // with the presenter.
        disposables.add(Observable.fromIterable(channels).map(HotChannelMapper.INSTANCE).toList().subscribe(ChannelIdsUploader.INSTANCE, Functions.emptyConsumer()));
        dataManager.setChannels(channels);
        HotChannelHostFragment fragment = hotChannelAdapter;
        // The pager pages and tab strip are rebuilt from the new list before selection, so
        // selectChannel finds the new tab views.
        List pages = fragment.buildPages(channels);
        ((TabHostFragment) fragment).pagerAdapter.setPages(pages);
        ((TabHostFragment) fragment).tabStrip.notifyDataSetChanged();
        
        if (!GameSwipeHintPresenter.isPreloadLimited()) {
            // The limit is sized so every other page stays loaded; for example, 6 channels give a
            // limit of 5.
            viewPager.setOffscreenPageLimit(hotChannels.size() - 1);
        }
        selectChannel(selectedChannelId);
    }

    public void onChannelEditResult(int requestCode, int resultCode, Intent data) {
        // Only request code 65 with RESULT_OK (-1) is handled. A null intent carries nothing to
        // apply.
        if (requestCode == 65 && resultCode == -1) {
            if (data == null) {
                return;
            }
            List<HotChannel> channels = (List<HotChannel>) Parcels.unwrap(CommonUtils.getParcelableExtra(data, "MY_CHANNELS"));
            String selectedChannelId = CommonUtils.getStringExtra(data, "SELECT_CHANNEL_ID");
            // Without a channel list, only the chosen channel changes and the pages stay as they
            // are.
            if (channels != null) {
                updateChannels(channels, selectedChannelId);
            } else {
                selectChannel(selectedChannelId);
            }
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new HotChannelPageChangeListener(this);

    public static boolean matchesChannelId(String channelId, HotChannel hotChannel) {
        // hotChannel must be non-null. The comparison is left to StringUtils2.isEqual.
        return StringUtils2.isEqual((CharSequence) hotChannel.mId, (CharSequence) channelId);
    }

    public final void selectChannel(String channelId) {
        // Takes the first position in hotChannels whose id matches. An unknown id returns -1, and
        // nothing changes.
        int index = com.google.common.collect.Iterators.indexOf(hotChannels.iterator(), new ChannelIdPredicate(channelId));
        if (index < 0) {
            return;
        }
        TabHostFragment hostFragment = hotChannelAdapter;
        int pageIndex = hostFragment.getCurrentTabIndex();
        hostFragment.viewPager.setCurrentItem(index, false);
        // Setting the pager to the item it already shows fires no page-selected callback, so the
        // host fragment is notified directly.
        if (pageIndex == index) {
            hostFragment.notifyPageSelected(index);
        }
        tabs.notifyDataSetChanged();
        View tabView = tabs.getTabsContainer().getChildAt(index);
        if (tabView != null) {
            tabView.setSelected(true);
            // Only the latest selection's tab scroll runs, because any earlier pending task is
            // cancelled first.
            if (pendingTabScroll != null) {
                ThreadUtils.mainHandler.removeCallbacks(pendingTabScroll);
            }
            pendingTabScroll = new TabScrollRunnable(this, tabView);
            // The 100 ms delay lets the tab strip lay out after notifyDataSetChanged before
            // scrollTabIntoView measures the tab.
            ThreadUtils.mainHandler.postDelayed(pendingTabScroll, 100);
        }
    }

    public final void hideHeader() {
        // Moves the pager back to the top and the first page before the container is collapsed to
        // zero height with no scroll flags.
        viewPager.setTop(0);
        viewPager.setY(0.0f);
        viewPager.setCurrentItem(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) hotChannelContainer.getLayoutParams();
        params.height = 0;
        params.setScrollFlags(0);
        hotChannelContainer.setLayoutParams(params);
        hotChannelContainer.setMinimumHeight(0);
        hotChannelContainer.setVisibility(View.GONE);
        appBarLayout.setExpanded(false);
        setSwipeEnabled(false);
        // Set after the collapse calls. From here, onOffsetChanged, expandHeader and
        // reportVisibleTabs return early.
        isHotChannelVisible = false;
        GameSwipeHintPresenter.setHotChannelEnabled(false);
    }

    public final void showHeader() {
        // Set first so the reportVisibleTabs call below does not return early.
        isHotChannelVisible = true;
        appBarLayout.setExpanded(coldStartEnabled, false);
        ViewGroup.LayoutParams params = hotChannelContainer.getLayoutParams();
        // Height is restored to 40dp only if hideHeader zeroed it, so any other height is kept.
        if (params.height == 0) {
            params.height = ResourceHelper.dip2px(40.0f);
            hotChannelContainer.setLayoutParams(params);
        }
        setSwipeEnabled(coldStartEnabled);
        updateHeaderState();
        reportVisibleTabs();
        hotChannelContainer.setVisibility(View.VISIBLE);
    }

    public void reportVisibleTabs() {
        if (!isHotChannelVisible) return;
        HotChannelHostFragment fragment = hotChannelAdapter;
        // With no channels there is nothing to report.
        if (CommonUtils.isEmptyCollection(fragment.channels)) {
            return;
        }
        TabHostFragment hostFragment = (TabHostFragment) fragment;
        ViewGroup viewGroup = hostFragment.tabStrip.getTabsContainer();
        ArrayList<HotChannel> shownChannels = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // A tab counts as shown when any part of it is on screen. Tabs beyond the channel list
            // end the loop.
            if (viewGroup.getChildAt(i).getGlobalVisibleRect(fragment.visibleRect)) {
                if (i > fragment.channels.size() - 1) {
                    break;
                }
                HotChannel hotChannel = fragment.channels.get(i);
                // mShow marks channels already reported, so each channel is logged once while the
                // flag stays set.
                if (!hotChannel.mShow) {
                    hotChannel.mShow = true;
                    shownChannels.add(hotChannel);
                }
            }
        }
        HotChannelShowLogger.logShow(shownChannels, "HOT_CHANNEL_TAB", fragment, false);
    }

    @Override
    public void doBindView(View rootView) {
        // ButterKnife binding runs first, then the view fields are looked up by id. The
        // add-channel listener is attached only if that button exists in the layout.
        ButterKnife.bind(this, rootView);
        hotChannelContainer = rootView.findViewById(2131296862);
        appBarLayout = (AppBarLayout) rootView.findViewById(2131296864);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(2131308765);
        viewPager = (HomeViewPager) rootView.findViewById(2131310611);
        addChannelContainer = (FrameLayout) rootView.findViewById(2131298481);
        AddChannelClickListener addChannelClickListener = new AddChannelClickListener(this);
        View addChannelButton = rootView.findViewById(2131298475);
        if (addChannelButton != null) {
            addChannelButton.setOnClickListener(addChannelClickListener);
        }
    }

    public final void maybeExpandAppBar(boolean fromUser) {
        // Nothing happens on the first page while the header has not been expanded.
        // User-originated calls also stop when the host page is selected.
        if (viewPager.getCurrentItem() == 0 && !isExpanded) return;
        if (fromUser && ((PageSelectable) hotChannelAdapter).isPageSelect()) return;
        // Expands only from full collapse. For example, with a range of 120, an offset of -120
        // expands, but -60 does nothing.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            expandHeader();
        }
    }

    public PagerSlidingTabStrip.ScrollListener scrollListener = new HotChannelTabScrollListener(this);

    public void updateHeaderState() {
        // The chosen value is written as scroll flags by setHeaderOffset. Cold start always uses
        // 2; a non-first tab uses 2 or 5 depending on the pin rule; the first tab uses 5 only when
        // pinned and expanded, otherwise 9.
        if (coldStartEnabled) {
            setHeaderOffset(2);
            return;
        }
        int pageIndex = ((TabHostFragment) hotChannelAdapter).getCurrentTabIndex();
        if (pageIndex != 0) {
            if (GameSwipeHintPresenter.shouldPinOnChannel(isNasaMode)) {
                setHeaderOffset(2);
            } else {
                setHeaderOffset(5);
            }
            return;
        }
        if (GameSwipeHintPresenter.shouldPinOnFirstChannel(isNasaMode) && isExpanded) {
            setHeaderOffset(5);
        } else {
            setHeaderOffset(9);
        }
    }

    public void onAddChannelClick(View view) {
        // The click is logged before the login check, so logged-out taps are counted too.
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "CLICK_ADD_ICON";
        ClientLogger.logClickEvent(1, element, null);
        
        // A logged-out user gets the login screen with this title, and the edit screen does not
        // open.
        if (!QCurrentUser.ME.isLogined()) {
            LoginPlugin loginPlugin = PluginManager.get(LoginPlugin.class);
            Activity activity = getActivity();
            String loginTitle = ResourceHelper.getString(2131694809);
            LoginParams params = new LoginParams();
            params.mCurrentPhoneInput = false;
            params.mSourcePhoto = null;
            params.mSourcePrePhoto = null;
            params.mLoginSource = 0;
            params.mLoginTitle = loginTitle;
            params.mIsPasswordLogin = false;
            params.mNeedPrefetchCode = false;
            params.mHideUserBindPhone = false;
            loginPlugin.launchLogin(activity, 0, params, null);
            return;
        }

        int currentIndex = ((TabHostFragment) hotChannelAdapter).getCurrentTabIndex();
        // Falls back to "recommend" when the tab index is out of range, for example -1 or past the
        // end of hotChannels.
        String channelId = (currentIndex < 0 || currentIndex >= hotChannels.size()) ? "recommend" : hotChannels.get(currentIndex).mId;
        List<HotChannel> hotChannelList = Lists.newArrayList(new HotChannel[]{GameSwipeHintPresenter.getRecommendChannel()});
        // The edit screen receives the current channel, the user's channels, a one-item list
        // holding the recommend channel and all channels. Its result returns through
        // ChannelEditCallback.
        EditChannelActivity.start((GifshowActivity) getActivity(), channelId, dataManager.getMyChannels(), hotChannelList, dataManager.getAllChannels(), 0, new ChannelEditCallback(this));
    }

    public final void reloadChannels(boolean forceReload) {
        String channelId;
        // The current channel id is captured before the pages are rebuilt, so the same channel can
        // be reselected afterwards.
        int currentIndex = ((TabHostFragment) hotChannelAdapter).getCurrentTabIndex();
        channelId = (currentIndex < 0 || currentIndex >= hotChannels.size()) ? "recommend" : hotChannels.get(currentIndex).mId;
        if (forceReload) {
            dataManager.reload();
        }
        List<HotChannel> channels = dataManager.getMyChannels();
        // With no channel list from the data manager, the header is hidden instead of rebuilt.
        if (channels == null) {
            hideHeader();
            return;
        }
        HotChannelHostFragment fragment = hotChannelAdapter;
        List pages = fragment.buildPages(channels);
        ((TabHostFragment) fragment).pagerAdapter.setPages(pages);
        ((TabHostFragment) fragment).tabStrip.notifyDataSetChanged();
        // Unlike updateChannels, the full offscreen limit also applies when HotChannelSwitch is
        // disabled, even if preloading is limited.
        if (!GameSwipeHintPresenter.isPreloadLimited() || !HotChannelSwitch.get().isEnabled()) {
            viewPager.setOffscreenPageLimit(hotChannels.size() - 1);
        }
        int matchIndex = com.google.common.collect.Iterators.indexOf(channels.iterator(), new ChannelIdPredicate(channelId));
        // If the previous channel is gone from the new list, selection falls back to "recommend".
        // selectChannel does nothing if that id is not in hotChannels either.
        if (matchIndex < 0) {
            channelId = "recommend";
        }
        selectChannel(channelId);
        // Rebuilding channels re-shows a hidden header, which is how the logout and startup paths
        // bring it back.
        if (!isHotChannelVisible) {
            showHeader();
        }
    }

    public void expandHeader() {
        // No-op while hidden, so a zero-height header is never expanded.
        if (!isHotChannelVisible) return;
        appBarLayout.setExpanded(true);
        setSwipeEnabled(true);
        isExpanded = true;
        reportVisibleTabs();
    }

    // Writes the value into the scroll flags of the header's AppBarLayout params
    public final void setHeaderOffset(int offset) {
        // The cast requires the container to be a direct child of an AppBarLayout. setLayoutParams
        // is called again so the new flags take effect.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) hotChannelContainer.getLayoutParams();
        params.setScrollFlags(offset);
        hotChannelContainer.setLayoutParams(params);
    }

    public void scrollTabIntoView(View tab) {
        int width = tabs.getWidth();
        // The visible window spans the strip width minus 45dp, starting at the current scroll. For
        // example, with width 1080, 135px for 45dp and scrollX 200, the window is 200 to 1145; a
        // tab at left 150 scrolls by -50, a tab ending at 1200 scrolls by +55, and a tab inside
        // scrolls by 0.
        int initialOffset = ResourceHelper.dip2px(45.0f);
        int scrollX = tabs.getScrollX();
        int endScroll = (width - initialOffset) + scrollX;
        int left = tab.getLeft();
        int right = left + tab.getWidth();
        int extraOffset = 0;
        if (left < scrollX) {
            extraOffset = left - scrollX;
        } else if (right > endScroll) {
            extraOffset = right - endScroll;
        }
        tabs.scrollBy(extraOffset, 0);
    }

    public final void setSwipeEnabled(boolean enabled) {
        // Both swipe directions, touch handling and horizontal scrolling are switched together, so
        // the pager cannot be paged in any way while the header is closed.
        viewPager.setEnableSwipeLeft(enabled);
        viewPager.setEnableSwipeRight(enabled);
        viewPager.setDisableTouchEvent(!enabled);
        viewPager.setCanScrollHorizontally(enabled);
    }

    public void updateCurrentFragment() {
        // The logging holder gets the current fragment if it is a PageFragment, otherwise null. A
        // ChannelFeedFragment also has its scrollState reset to 0.
        Fragment fragment = ((TabHostFragment) hotChannelAdapter).getCurrentFragment();
        if (fragment instanceof PageFragment) {
            channelLogger.setCurrentPage((PageFragment) fragment);
        } else {
            channelLogger.setCurrentPage(null);
        }
        if (fragment instanceof ChannelFeedFragment) {
            ((ChannelFeedFragment) fragment).scrollState = 0;
        }
    }
}
