/*
 * Drives the home screen's top tab bar. It decides which tabs are shown, swaps the whole tab strip
 * for a logo when only the hot tab is left, places the add-channel entry, and opens the channel
 * editor, sending the user through login first if needed. onCreate registers for EventBus events,
 * doBindView looks up the views, and onBind lays out the bar, computes tab visibility and
 * subscribes to the refresh observable. Safe-lock, logout and local-tab-hide events rerun the
 * layout or visibility steps until onDestroy unregisters. The tab registry's hidden and logged
 * flags on each holder, plus the tabsInitialized flag, carry state between these passes.
 */
package app.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.EditChannelActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.homepage.wiget.ImageViewNoPadding;
import com.yxcorp.gifshow.nasa.NasaPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.widget.viewpager.HomeViewPager;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.feed.exposure.HomeTab;
import app.core.main.home.HomeTabHolder;
import app.feed.exposure.HomeTabHostFragment;
import app.core.main.home.HotChannelTabHolder;
import app.core.main.home.TabHolder;
import app.core.main.home.TabRegistry;
import app.home.TabSwitchEvent;
import app.core.main.home.actionbar.ActionBarConfig;
import app.core.main.home.actionbar.ActionBarConfigProvider;
import app.home.permission.ViewInflater;
import app.ad.log.ExpTagHelper;
import app.log.ClientLogger;
import app.core.main.login.params.LoginParams;
import app.business.KtvMusicUtil;
import app.prefs.AppPrefs;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import app.core.media.ImageBinder;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;
import android.net.Uri;
import com.smile.gifmaker.R;
import app.json.JsonUtils;

/**
 * Built with the pager, tab strip and tab registry it controls; the injected fields below are
 * filled through the injector that getObjectByTag hands out.
 */
public class TopChannelTabPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Provides the tabStripListeners notified when the strip is shown and the actionBar whose
     * child clipping is toggled in updateTabBarLayout.
     */
    @Inject("FRAGMENT")
    public HomeTabHostFragment fragment;

    /**
     * Each emission reruns refreshTabVisibility; the subscription is made in onBind and kept in
     * disposables.
     */
    @Inject("TAB_REFRESH_VISIBLE_OBSERVER")
    public Observable<Boolean> tabRefreshVisibleObserver;

    /**
     * Receives a TabSwitchEvent after each effective visibility pass and after the channel editor
     * returns a selected tab.
     */
    @Inject("SWITCH_TAB_OBSERVER")
    public PublishSubject<TabSwitchEvent> switchTabObserver;

    public final PagerSlidingTabStrip tabStrip;

    public ImageView logoView;

    public final HomeViewPager viewPager;

    /**
     * Source of the tab holders, their order, the channel config and the editor inputs; every tab
     * index used here is a position in this registry.
     */
    public final TabRegistry channelModel;

    public View leftDividerView;

    public View rightContainerView;

    public View addChannelEntryView;

    /**
     * Shared scratch rectangle, overwritten by every visibility test in adjustScrollForVisibleTabs
     * and reportTopChannelShow.
     */
    public final Rect visibleRect;

    /**
     * Makes sure the delayed add-entry hint runnable is posted at most once for this presenter
     * instance.
     */
    public boolean scrollHintShown;

    /**
     * Stays false until refreshTabVisibility first reaches its strip-or-logo step; after that,
     * that step runs only when some tab's hidden flag changes.
     */
    public boolean tabsInitialized;

    /**
     * Created lazily in initAddChannelButton and moved into or out of the tabs container by
     * updateAddChannelButton.
     */
    public ImageViewNoPadding addChannelButton;

    /**
     * When true, the logo never replaces the strip, however few tabs are visible.
     */
    public boolean hotTabEnabled;

    public TopChannelTabPresenter(HomeViewPager viewPager, PagerSlidingTabStrip tabStrip, TabRegistry channelModel, boolean hotTabEnabled) {
        this.visibleRect = new Rect();
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
        this.channelModel = channelModel;
        this.hotTabEnabled = hotTabEnabled;
    }
    /**
     * Starts from the strip width and subtracts the width of each child that is at least partly
     * visible, while the remainder is above 20dp. If the leftover ends between 0 and 20dp, the
     * strip is scrolled by 20dp. Example with 20dp = 60px: a 1000px strip with visible children of
     * 400, 400 and 150px goes 600, 200, 50; 50 lies in (0, 60), so the strip scrolls to x = 60.
     */
    public void adjustScrollForVisibleTabs(ViewGroup viewGroup) {
        int hiddenWidth = tabStrip.getWidth();

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // getLocalVisibleRect is evaluated first, so it runs for every child even after the
            // remainder drops to 20dp or less; from then on, no further widths are subtracted.
            if (child.getLocalVisibleRect(visibleRect) && (hiddenWidth > ResourceHelper.dipToPx(20f))) {
                hiddenWidth -= child.getWidth();
            }
        }

        if (hiddenWidth > 0 && (hiddenWidth < ResourceHelper.dipToPx(20f))) {
            tabStrip.scrollTo(ResourceHelper.dipToPx(20f), 0);
        }
    }

    /**
     * Uses the CN logo URL only when isChinaRegion is true. The result can be null or empty;
     * refreshTabVisibility then falls back to a bundled drawable.
     */
    public static String getLogoUrl(ActionBarConfig obj) {
        String logoUrl;
        if(ThreadUtils.isChinaRegion()) {
            logoUrl = obj.mActionBarCNLogoUrl;
        }else {
            logoUrl = obj.mActionBarLogoUrl;
        }
        return logoUrl;
    }

    /**
     * Joins the channels with commas, so ["a","b"] is sent as "a,b". Both the results and any
     * error are dropped by the empty consumers.
     */
    public static void prefetchChannels(List channels) throws Exception {
        Observable observable = KtvMusicUtil.getApi().submitChannels(TextUtils.join(",", channels));
        Consumer emptyConsumer = Functions.emptyConsumer();
        observable.subscribe(emptyConsumer, emptyConsumer);
    }

    /**
     * Click handler that simply delegates to openChannelEditor, which handles the login check.
     */
    public void onAddButtonClick(View v) {
        openChannelEditor();
    }

    @Override
    public void onBind() {
        // Layout runs before visibility, and both need the views found in doBindView, so
        // doBindView must come first.
        updateTabBarLayout();
        refreshTabVisibility();

        addChannelEntryView.setOnClickListener(new AddChannelEntryClickListener(this));

        // Any value, true or false, triggers a full visibility recomputation.
        Disposable disposable2 = tabRefreshVisibleObserver.subscribe((Consumer) new TabRefreshVisibleConsumer(this));
        disposables.add(disposable2);
    }
    public void onTabRefreshVisible(Boolean visible) throws Exception{

        refreshTabVisibility();
    }

    /**
     * Sizes the button from half the strip height, so it only gets a real size after the strip has
     * been laid out. Example: a 96px strip with 16dp = 48px gives a 144 by 48px button.
     */
    public void initAddChannelButton() {
        if (addChannelButton == null) {
            addChannelButton = new ImageViewNoPadding(getViewContext());
            int tabStripHeight = (tabStrip.getHeight() / 2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceHelper.dipToPx(16f) + tabStripHeight, tabStripHeight);
            layoutParams.bottomMargin = ResourceHelper.dipToPx(1.0f);
            addChannelButton.setTag("addChannelBtn");
            addChannelButton.setLayoutParams(layoutParams);
            addChannelButton.setImageResource(2131233333);
            addChannelButton.setOnClickListener(new AddChannelButtonClickListener(this));
        }
        // Runs on every call, even when the button already exists, so its placement always follows
        // the current tab count.
        updateAddChannelButton(channelModel.getTabCount());
    }
    public void onAddIconClick(View v) {
        openChannelEditor();
    }

    /**
     * Uses the same action2 as the click log in openChannelEditor, but sends it as event type 6
     * through logEvent.
     */
    public final void logAddChannelShow() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ADD_TOP_CHANNEL_TAB_BUTTON";
        ClientLogger.logEvent(6, elementPackage, null, null, null);
    }

    public void onChannelEditResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 65 with Activity.RESULT_OK (-1); any other result, and a
        // missing Intent, are ignored.
        if (requestCode == 65 && resultCode == -1) {
            if (data == null) {
                return;
            }

            // When MY_CHANNELS unwraps to a list, each entry is mapped by HotChannelMapper and the
            // collected list goes to PrefetchChannelsConsumer; errors are swallowed, and the
            // subscription is tracked in disposables.
            List sortedChannels = (List) Parcels.unwrap(CommonUtils.getParcelableExtra(data, "MY_CHANNELS"));
            String tabKey = CommonUtils.getStringExtra(data, "SELECT_CHANNEL_ID");
            if (sortedChannels != null) {
                Observable observable = Observable.fromIterable(sortedChannels);
                Disposable disposable2 = observable.map((Function) HotChannelMapper.INSTANCE).toList()
                        .subscribe((Consumer) PrefetchChannelsConsumer.INSTANCE, Functions.emptyConsumer());
                disposables.add(disposable2);
                // Order matters: the in-memory config is replaced first, then saved as JSON under
                // HotChannelList and through saveHotChannels. Only then are the tabs rebuilt, and
                // the add button is placed from the new tab count.
                channelModel.channelConfig.myChannels = sortedChannels;
                SharedPreferences.Editor editor = AppPrefs.preferences.edit();
                editor.putString("HotChannelList", JsonUtils.toJson(sortedChannels));
                editor.apply();
                AppPrefs.saveHotChannels(sortedChannels);
                channelModel.refreshTabs(true);
                updateAddChannelButton(channelModel.getTabCount());
            }

            // Without a selected channel id, the tabs are refreshed but no tab switch is
            // requested.
            if (StringUtils2.isEmpty((CharSequence) tabKey)) {
                return;
            }

            // look the selected tab up among the channel tabs first, then among the home tabs
            TabRegistry registry = channelModel;
            // A key found among channel tabs wins. Otherwise homeTabs is scanned in iteration
            // order and the first entry whose mTabId equals the key is used.
            TabHolder channelTab = registry.channelTabs.get(tabKey);
            HotChannelTabHolder hotChannelTab;
            if (channelTab == null) {
                hotChannelTab = null;
            } else {
                hotChannelTab = (HotChannelTabHolder) (Object) channelTab;
            }
            Object item = hotChannelTab;
            if (hotChannelTab == null) {
                HomeTabHolder homeTab = null;
                Iterator iterator = registry.homeTabs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (((HomeTab) entry.getKey()).mTabId.equals(tabKey)) {
                        homeTab = (HomeTabHolder) entry.getValue();
                        break;
                    }
                }
                item = homeTab;
            }
            // If neither lookup matches, no switch event is sent.
            if (item != null) {
                switchTabObserver.onNext(new TabSwitchEvent((TabHolder) item));
            }
        }
    }
    public void onLoginResult(int requestCode, int resultCode, Intent data){
        // Request and result codes are not checked; the editor opens only if the user is now
        // logged in.
        if(QCurrentUser.ME.isLogined()){
            openChannelEditor();
        }
    }
    /**
     * Logs the click every time (type 1) before branching. A logged-out user is sent to login,
     * whose callback can come back here. A logged-in user gets the editor, which requires a
     * current tab: a null one ends in a NullPointerException.
     */
    public final void openChannelEditor() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ADD_TOP_CHANNEL_TAB_BUTTON";
        ClientLogger.logElementEvent(1, elementPackage, null);

        if (!QCurrentUser.ME.isLogined()){
            // Launches login with a custom title and all other LoginParams flags off.
            // LoginCallback receives the outcome.
            LoginPlugin plugin = PluginManager.get(LoginPlugin.class);
            Activity activity = getActivity();
            String title = ResourceHelper.getString(2131694809);
            LoginParams loginParams = new LoginParams();
            loginParams.mCurrentPhoneInput = false;
            loginParams.mSourcePhoto = null;
            loginParams.mSourcePrePhoto = null;
            loginParams.mLoginSource = 0;
            loginParams.mLoginTitle = title;
            loginParams.mIsPasswordLogin = false;
            loginParams.mNeedPrefetchCode = false;
            loginParams.mHideUserBindPhone = false;
            plugin.launchLogin(activity,0, loginParams, new LoginCallback(this));
        }else {
            TabHolder tabHolder = channelModel.getCurrentTab();
            String tabId=null;
            if(tabHolder != null){
                // A hot-channel tab supplies its channel id; if that id is empty, or the tab is
                // not a channel tab, a home tab's mTabId is used, and any other tab type leaves
                // tabId null.
                if (HotChannelTabHolder.class.isInstance(tabHolder)) {
                    HotChannelTabHolder tab = (HotChannelTabHolder) (Object) tabHolder;
                    tabId = tab.channel.mId;
                }
                //如果当前选中tab不是频道tab,改为用选中tab tab id
                if(StringUtils2.isEmpty((CharSequence) tabId)){
                    TabHolder currentTab = channelModel.getCurrentTab();
                    if (currentTab == null) {
                        throw new NullPointerException();
                    }
                    if (HomeTabHolder.class.isInstance(currentTab)) {
                        tabId = ((HomeTabHolder) currentTab).tab.mTabId;
                    } else {
                        tabId = null;
                    }
                }

                GifshowActivity activity = (GifshowActivity)getActivity();

                // Builds the user's own channel list from homeTabs in iteration order, skipping
                // the OPERATION tab, and marks each entry as mine.
                List categories = channelModel.categories;
                List<HotChannel> channels = new ArrayList<>();
                Iterator it = channelModel.homeTabs.entrySet().iterator();
                while (it.hasNext()){
                    Map.Entry entry = (Map.Entry) it.next();
                    if(entry.getKey() == HomeTab.OPERATION){
                        continue;
                    }
                    HotChannel channel = new HotChannel();
                    channel.mId = ((HomeTab) entry.getKey()).mTabId;
                    channel.mIsMine = true;
                    View tabView = ((TabHolder) entry.getValue()).viewProvider.get();
                    String name = null;
                    // Prefers the text shown on the tab view when it is an IconifyTextViewNew with
                    // non-empty text; otherwise the HomeTab title built from the OPERATION config
                    // is used.
                    if(tabView instanceof IconifyTextViewNew) {
                        IconifyTextViewNew itv = (IconifyTextViewNew)tabView;
                        if(!StringUtils2.isEmpty(itv.getText())) {
                            name = itv.getText().toString();
                        }
                    }

                    if(StringUtils2.isEmpty((CharSequence) name)) {
                        name = ((HomeTab) entry.getKey()).getTitle(channelModel.tabConfigs.getConfig(HomeTab.OPERATION));
                    }
                    channel.mName = name;
                    channels.add(channel);
                }
                List allChannels = channelModel.channelConfig.allChannels;
                // A null full-channel list becomes an empty list, so the editor always receives a
                // non-null list.
                if(allChannels == null) {
                    allChannels = Collections.emptyList();
                }
                EditChannelActivity.start(activity, tabId, categories,channels,allChannels,channelModel.editChannelExtra,
                        new ChannelEditCallback(this));
            } else {
                throw new NullPointerException();
            }
        }
    }
    @Override
    public void onCreate() {
        // Pairs with the unregister call in onDestroy; the @Subscribe methods below only fire
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBindView(View rootView) {
        // Must run before onBind, because onBind and the event handlers use the views found here
        // without null checks.
        ButterKnife.bind(this, rootView);
        logoView = (ImageView)rootView.findViewById(R.id.top_banner_logo);

        rightContainerView = rootView.findViewById(R.id.top_right_entry_container);
        leftDividerView = rootView.findViewById(R.id.top_left_divider);
        addChannelEntryView = rootView.findViewById(R.id.add_top_channel_tab_entry);
    }

    /**
     * Walks the strip's children in order and looks only at those visible on screen. Each
     * hot-channel tab is reported once, because its holder's logged flag is set here. The walk
     * stops at the first child index at or beyond the tab count. Example: with 5 tabs and the add
     * button appended, index 5 ends the loop.
     */
    public final void reportTopChannelShow() {
        ViewGroup tabsContainer = tabStrip.getTabsContainer();
        List<HotChannel> channels = new ArrayList<>();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (!tab.getGlobalVisibleRect(visibleRect)) {
                continue;
            }
            if(i < channelModel.getTabCount()) {
                TabHolder holder = channelModel.getTabAt(i);
                if((Object) holder instanceof HotChannelTabHolder){
                    if(!holder.logged) {
                        holder.logged = true;
                        channels.add(((HotChannelTabHolder) (Object) holder).channel);
                    }
                }
            }else {
                // children past the tabs (the add button) are not channels
                break;
            }
        }
        // When there are no newly seen channels, nothing is logged.
        if(CommonUtils.isEmpty((Collection) channels)) {
            return;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "TOP_CHANNEL_TAB";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.TagShowPackage tagShowPackage = new ClientContent.TagShowPackage();
        ClientContent.TagPackage[] tagPackages = new ClientContent.TagPackage[channels.size()];
        int i = 0;
        for(HotChannel channel : channels) {
            ClientContent.TagPackage pack = new ClientContent.TagPackage();
            // A null channel still takes its slot in the array, as an empty TagPackage.
            if(channel != null) {
                pack.identity = StringUtils2.emptyIfNull(channel.mId);
                pack.name = channel.mName != null ? channel.mName: "";
                // Stored index is 1-based: mIndex 0 is reported as 1.
                pack.index = channel.mIndex + 1;
            }
            tagPackages[i] = pack;
            i++;
        }
        tagShowPackage.tagPackage = tagPackages;
        contentPackage.tagShowPackage = tagShowPackage;
        ClientLogger.logEvent(3, elementPackage, contentPackage, null, null);
    }
    /**
     * Computes a hidden flag for each tab and counts the visible ones. A view is touched only when
     * a flag actually changes. Non-home tabs are never hidden. Home tabs follow rules chosen by
     * the HomeTab ordinal.
     */
    public final void refreshTabVisibility() {
        boolean isTabVisibilityChanged = false;
        int visibleTabCount = 0;

        for (int i = 0; i < channelModel.getTabCount(); i++) {
            TabHolder holder = channelModel.getTabAt(i);
            TabHolder action = channelModel.getTabAt(i);

            boolean shouldHideTab;
            if (action instanceof HomeTabHolder) {
                switch (((HomeTabHolder) action).tab.ordinal()) {
                    case 1: {
                        // && binds tighter than ||: the child lock hides the tab on its own, and
                        // otherwise the tab is hidden only when logged out and the guest tab is
                        // off.
                        shouldHideTab = ExpTagHelper.isChildLockEnabled() || !QCurrentUser.ME.isLogined() && !ViewPaddingUtils.isGuestTabEnabled();
                        break;
                    }
                    case 2: {
                        // Ordinal 2 is always shown, even under the child lock.
                        shouldHideTab = false;
                        break;
                    }
                    case 3: {
                        // Hidden when nearby is disabled or the child lock is on. When logged out,
                        // it is hidden only if both the enableNearbyGuest pref (default false) and
                        // isGuestNearbyEnabled are off.
                        shouldHideTab = AppPrefs.isNearbyTabDisabled() || ExpTagHelper.isChildLockEnabled() || !QCurrentUser.ME.isLogined() && !AppPrefs.preferences.getBoolean("enableNearbyGuest", false) && !ViewPaddingUtils.isGuestNearbyEnabled();
                        break;
                    }
                    case 4: {
                        shouldHideTab = ExpTagHelper.isChildLockEnabled();
                        break;
                    }
                    default: {
                        // Every ordinal not listed above is hidden by the child lock, or when
                        // logged out with Nasa mode off.
                        shouldHideTab = ExpTagHelper.isChildLockEnabled() || !QCurrentUser.ME.isLogined() && !PluginManager.get(NasaPlugin.class).isNasaModeOn();
                        break;
                    }
                }
            } else {
                shouldHideTab = false;
            }

            if (!shouldHideTab) {
                visibleTabCount++;
            }

            if (holder.hidden != shouldHideTab) {
                holder.hidden = shouldHideTab;
                View view = holder.viewProvider.get();
                view.setVisibility(shouldHideTab? View.GONE:View.VISIBLE);
                isTabVisibilityChanged = true;
            }
        }

        // On the first pass this never returns early, so the strip-or-logo decision always runs
        // once.
        if (tabsInitialized && !isTabVisibilityChanged) {
            return;
        }

        TabHolder hotTabSwitch = channelModel.findTab(HomeTab.HOT);
        // only the hot tab is left: show the logo instead of the tab strip
        boolean hotTabVisible = !hotTabEnabled && visibleTabCount == 1 && hotTabSwitch != null && !hotTabSwitch.hidden;
        tabsInitialized = true;
        if(!hotTabVisible) {
            tabStrip.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
            // Listeners are notified only when the strip is shown, not when the logo takes its
            // place.
            fragment.tabStripListeners.dispatch((androidx.core.util.Consumer) TabStripShownAction.INSTANCE);
        }else {
            tabStrip.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            // Under the child lock, a tinted bundled image is used. The tint colour comes from the
            // config only when the provider is enabled and a config exists; otherwise null is
            // passed along with a default resource.
            if(ExpTagHelper.isChildLockEnabled()) {
                String actionBarChildLockColor = null;
                ActionBarConfig actionBarConfig2 = SingletonRegistry.get(ActionBarConfigProvider.class).getConfig();
                if(SingletonRegistry.get(ActionBarConfigProvider.class).isEnabled()){
                    if(actionBarConfig2 != null){
                        actionBarChildLockColor = actionBarConfig2.mActionBarChildLockColor;
                    }
                }
                ViewInflater.setTintedImage(logoView, 2131233419,actionBarChildLockColor,2131102225);
            }else {
                int defaultLogoResId;
                if(ThreadUtils.isChinaRegion()) {
                    defaultLogoResId = 2131236106;
                }else {
                    defaultLogoResId = 2131236105;
                }
                String actionBarLogoUrl = null;
                ActionBarConfig actionBarConfig2 = SingletonRegistry.get(ActionBarConfigProvider.class).getConfig();
                if(SingletonRegistry.get(ActionBarConfigProvider.class).isEnabled()){
                    if(actionBarConfig2 != null){
                        actionBarLogoUrl = getLogoUrl(actionBarConfig2);
                    }
                }
                // With no usable URL, the region's bundled drawable is shown. Otherwise the remote
                // image is loaded, with the same drawable as its placeholder.
                if(StringUtils2.isEmpty((CharSequence) actionBarLogoUrl)) {
                    logoView.setImageResource(defaultLogoResId);
                }else {
                    ImageBinder.bindImage(logoView, Uri.parse(actionBarLogoUrl), ResourceHelper.getDrawable(defaultLogoResId));
                }
            }
        }

        TabHolder holder = channelModel.getCurrentTab();
        // Announces the current tab again so that listeners see the new layout.
        switchTabObserver.onNext(new TabSwitchEvent(holder));

        // on the hot tab, block swiping onto hidden neighbour tabs
        TabHolder lastSwitchTab = channelModel.lastSwitchedTab;
        // Swipe limits are adjusted only when the last switched tab is the hot tab; otherwise the
        // method ends here.
        if (!TabHolder.isTab(lastSwitchTab, HomeTab.HOT)) {
            return;
        }

        int rightIndex = lastSwitchTab.position + 1;

        if (rightIndex >= 0 && rightIndex < channelModel.getTabCount()) {
            // The right neighbour controls swiping left. Example: with hot at position 1 and tab 2
            // hidden, swiping left is disabled, and a visible tab 0 keeps swiping right enabled.
            viewPager.setEnableSwipeLeft(!channelModel.getTabAt(rightIndex).hidden);
        }

        int leftIndex = lastSwitchTab.position - 1;
        if (leftIndex >= 0 && leftIndex < channelModel.getTabCount()) {
            viewPager.setEnableSwipeRight(!channelModel.getTabAt(leftIndex).hidden);
        }
    }

    /**
     * With 4 or fewer tabs, the fixed entry view is shown and the inline button is removed. Above
     * 4, the button is appended after the tabs; the tag check stops it from being added twice, and
     * the fixed entry is hidden. The over-4 path needs initAddChannelButton to have created the
     * button.
     */
    public final void updateAddChannelButton(int tabCount) {
        LinearLayout linearLayout = tabStrip.getTabsContainer();
        if (tabCount <= 4) {
            addChannelEntryView.setVisibility(View.VISIBLE);
            linearLayout.removeView(addChannelButton);
        } else {
            if (linearLayout.findViewWithTag("addChannelBtn") == null) {
                linearLayout.addView(addChannelButton);
            }
            addChannelEntryView.setVisibility(View.GONE);
        }
    }
    public final void updateTabBarLayout() {
        // When channels are enabled, the right container and the strip are anchored right of
        // live_entry when logged in, or right of left_holder when not. The strip fills the space
        // up to the add entry, using MATCH_PARENT and rule 0, which is LEFT_OF.
        if (channelModel.isChannelEnabled()) {
            rightContainerView.setVisibility(View.VISIBLE);
            leftDividerView.setVisibility(View.VISIBLE);
            addChannelEntryView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rightContainerView.getLayoutParams();
            layoutParams.addRule(1, QCurrentUser.ME.isLogined() ?  R.id.live_entry :  R.id.left_holder);
            rightContainerView.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams)tabStrip.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.addRule(1, QCurrentUser.ME.isLogined() ?  R.id.live_entry : R.id.left_holder);
            layoutParams.addRule(0, R.id.add_top_channel_tab_entry);
            // Turns fillViewport off so the strip keeps its natural width and can scroll when its
            // tabs overflow.
            tabStrip.setFillViewport(false);
            tabStrip.setLayoutParams(layoutParams);

            ((RelativeLayout)fragment.actionBar).setClipChildren(true);
            if (!scrollHintShown) {
                scrollHintShown = true;
                // Delayed by 500 ms; the scrollHintShown flag limits this to the first enabled
                // layout.
                addChannelEntryView.postDelayed(new AddChannelEntryRunnable(this), 500L);
            }
            tabStrip.post(new TabStripPostRunnable(this));

            tabStrip.setScrollListener(new TabStripScrollListener(this));
            LinearLayout tabsContainer = tabStrip.getTabsContainer();
            // Posted so that it runs after layout, when child widths are known.
            tabStrip.post(new TabsScrollRunnable(this, tabsContainer));
        } else {
            // With channels disabled, the extra views are hidden, and the strip goes back to
            // WRAP_CONTENT with both anchor rules removed. The scroll listener is cleared too.
            rightContainerView.setVisibility(View.GONE);
            leftDividerView.setVisibility(View.GONE);
            addChannelEntryView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tabStrip.getLayoutParams();
            layoutParams.width = -2;
            layoutParams.removeRule(1);
            layoutParams.removeRule(0);
            tabStrip.setLayoutParams(layoutParams);

            ((RelativeLayout)fragment.actionBar).setClipChildren(false);
            tabStrip.setScrollListener(null);
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new TopChannelTabPresenterInjector();
        }
        return null;
    }
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always maps this class: to a new injector for "injector", and to null for any other tag.
        HashMap objMap = new HashMap();
        if (tag.equals("injector")) {
            objMap.put(TopChannelTabPresenter.class, new TopChannelTabPresenterInjector());
        } else {
            objMap.put(TopChannelTabPresenter.class, null);
        }
        return objMap;
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent event) {
        refreshTabVisibility();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        updateTabBarLayout();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        updateTabBarLayout();
        refreshTabVisibility();
    }

}
