/*
 * Hosts the game center's tab pager. createTabInfos reads the shared game center config and turns
 * each supported tab id into a ZtGameTabAnimator page, each with its own fragment class, argument
 * bundle and a tab view built by createTabItem. Once the view exists, the fragment registers on
 * the default EventBus, requests gift-tab badge data that onTabDataResult applies to tab 8, and
 * starts a stay timer that onDestroyView logs. onPageSelected2 recolours the tabs, the status bar
 * and the strip for a selected index, using the colour type from mapTabType. Bus events can hide
 * the strip, jump to a tab id, cycle the tabs, retry the badge request, or slide the strip away
 * while tab 11 scrolls. Most methods share the page list, the current position and the memoised
 * tab-show and load states.
 */
package gamecenter.host;

import com.smile.gifmaker.R;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.gamecenter.view.pagerslidingtab.GameCenterSlidingTabStrip;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.kwai.gifshow.util.PostHelper;
import app.home.permission.ViewInflater;
import app.gamecenter.event.GameVisibilityEvent;
import app.core.main.gamecenter.event.GameTabSelectEvent;
import app.home.TabSwitchEvent;
import app.core.main.gamecenter.rank.page.GameRankFragment;
import app.core.main.gamecenter.photo.GamePhotoFragment;
import app.core.main.gamecenter.gift.TabBadgeInfo;
import app.core.main.gamecenter.sogame.list.SoGameListFragment;
import app.core.main.gamecenter.web.GameH5Fragment;
import app.core.feature.gamecenter.log.StatParams;
import app.log.ServiceWarmup;
import app.page.tab.TabPagerFragment;
import app.page.tab.BaseFragment;
import j.a.a.l3.a.AnimatorUtils;
import app.view.util.AppUtils;
import app.network.response.ApiResult;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import common.freetraffic.FreeTrafficConfig;
import app.gamezone.home2.GameZoneHomeFragment;
import app.kit.game.center.GameCenterPrefs;
import app.kit.game.center.config.GameCenterConfig;
import app.kit.game.bus.events.GameEvents;
import app.kit.game.theme.mode.ThemeHelper;
import app.GameSdk;
import app.game.ui.GameBaseFragment;
import app.gamecenter.homepage.GameHomePageFragment;
import app.gamecenter.homepage.ZtGameHomeVerticalFragment;
import app.kit.zone.sdk.home.main.page.GameHomeScrollEvent;
import app.game.module.GameModuleFragment;
import app.game.module.style.ZtGameTabColorState;
import app.kit.zone.sdk.home.sub.tab.page.GameSubTabFragment;
import app.common.ui.widget.pager.tab.TabInfo;
import app.helper.CommonHelper;
import mvps.Injector;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.json.tree.JsonMap;
import app.json.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class GameCenterTabHostFragment extends TabPagerFragment implements Injector {
    /**
     * Tab ids that createTabInfos has a case for. shouldShowTabs counts only these, and the style
     * scan in createTabInfos skips all other ids. Id 10 and any unknown id fall to the default
     * branch and get no page.
     */
    public static final Set<Integer> supportedTabIds = new HashSet<>();

    /**
     * Static, so it is shared by every instance and outlives any one view. createTabInfos adds 4,
     * 6 or 7 whenever it builds one of those photo tabs.
     */
    public static final Set<Integer> loadedTabIds = new HashSet<>();

    static {
        supportedTabIds.add(1);
        supportedTabIds.add(2);
        supportedTabIds.add(3);
        supportedTabIds.add(4);
        supportedTabIds.add(5);
        supportedTabIds.add(6);
        supportedTabIds.add(7);
        supportedTabIds.add(8);
        supportedTabIds.add(9);
        supportedTabIds.add(11);
        supportedTabIds.add(12);
    }

    /**
     * Pages in display order. Their indices are the pager positions used by currentPosition,
     * getTabIdAt and the event handlers. Unsupported ids in tabInfos have no entry here, so the
     * two lists can differ in length.
     */
    public List<TabInfo> tabPages = new ArrayList<>();
    /**
     * Raw tab entries from the config, unsupported ids included. createTabItem may rewrite their
     * mTabStyle and mTabReplaceStyle in place.
     */
    public List<GameCenterConfig.GameTabInfo> tabInfos = new ArrayList<>();
    public GameCenterConfig gameCenterConfig;
    /**
     * True when the provider served the config from cache. consumeTabHint then skips writing the
     * config back to preferences.
     */
    public boolean fromCache = false;

    /**
     * Pager index of the selected page, not an index into tabInfos. createTabInfos sets it from
     * the KEY_SELETED_TAB_ID argument.
     */
    public int currentPosition = 0;

    public boolean firstLoad = true;

    /**
     * The "from" query value of the extra_act_uri argument, read in onViewCreated.
     */
    public String fromUrlParam = null;

    /**
     * tabStrip 背景色高度
     */
    public static final int bgColorHeight = ScreenUtils.dip2px(GameSdk.appContext, 49.0f);

    /**
     * 0-未知，1-展示，2-不展示
     */
    public int tabShowState = 0;

    /**
     * 0-初始，1-正常，-1-请求失败
     */
    public int loadState = 0;

    /**
     * Millis when the view was created. Zero means no stay time is pending, so onDestroyView logs
     * at most once per start and then clears it.
     */
    public long showStartTime;
    /**
     * Per-tab width, computed on the first tab built when there are more than four tabs and reused
     * for the rest. Zero means it is not computed yet.
     */
    public int tabWidth;
    // tab 的替换样式，取值 1 或 2
    public int tabReplaceStyle = 2;
    /**
     * Tracks whether the strip is slid into place, so a GameHomeScrollEvent starts an animation
     * only when the direction changes.
     */
    public boolean stripVisible = true;

    /**
     * Rebuilds tabPages from the current config on each call and returns an empty list when the
     * config has no tabs. Fragment arguments must be set, since KEY_HOST_FRAGMENT_ID and the other
     * keys are read without a null check.
     */
    @Override
    public List<TabInfo> createTabInfos() {
        gameCenterConfig = SingletonRegistry.get(GameCenterConfigProvider.class).getConfig();
        fromCache = SingletonRegistry.get(GameCenterConfigProvider.class).fromCache;
        tabInfos = gameCenterConfig.mGameTabInfos;
        tabPages.clear();
        if (tabInfos == null || tabInfos.size() == 0) {
            return new ArrayList<>();
        }

        // 支持的 tab 中遇到样式 2 之前若有样式 1，替换样式改为 1
        boolean isGameSubStyle1 = false;
        // The scan sets tabReplaceStyle to 1 only if it reaches the last entry without breaking.
        // That means no supported tab has style 2 and at least one supported tab has style 1.
        // Example: supported styles [3, 1, 3] give 1, while [1, 2] breaks at the second entry and
        // leaves 2. Unsupported ids are skipped but still let the loop reach its end.
        for (int i = 0; i < tabInfos.size(); i++) {
            GameCenterConfig.GameTabInfo gameTabInfo = tabInfos.get(i);
            if (supportedTabIds.contains(gameTabInfo.mTabId)) {
                if ((gameTabInfo.mTabStyle == 2)) {
                    break;
                }
                if (gameTabInfo.mTabStyle == 1) {
                    isGameSubStyle1 = true;
                }
            }
            if (i == tabInfos.size() - 1 && isGameSubStyle1) {
                tabReplaceStyle = 1;
            }
        }

        // Colour type of the first configured entry, even if that entry is unsupported. It is
        // passed to every page so each tab can style itself before any page is selected.
        int firstTabType = mapTabType(tabInfos.get(0).mTabId);

        // Counts entries dropped by the default branch, so a selected config index can be shifted
        // to its pager index. Example: ids [10, 4, 6] with selected id 6 give index 2 minus one
        // skip, which is position 1.
        int skippedCount = 0;
        for (int index = 0; index < tabInfos.size(); index++) {
            // Each page gets a fresh bundle with the host id, the theme, the source marker and
            // whether the strip is shown. The tab cases below add their own keys and may override
            // KEY_THEME.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_HOST_FRAGMENT_ID", getArguments().getInt("KEY_HOST_FRAGMENT_ID"));
            bundle.putString("KEY_THEME", getArguments().getString("KEY_THEME"));
            bundle.putInt("EXTRA_FROM", 1);
            bundle.putBoolean("KEY_IS_SHOW_TAB", shouldShowTabs());
            GameCenterConfig.GameTabInfo gameTabInfo = tabInfos.get(index);
            boolean isSelectTab = false;
            int selectTabId = getArguments().getInt("KEY_SELETED_TAB_ID");
            // Only the entry matching the requested id is marked selected and loads at once; every
            // other page gets KEY_NEED_DELAY_LOAD set to true. A request id of 0 selects nothing
            // and leaves the base initial position. If several entries share the id, the last one
            // sets the position.
            if (selectTabId != 0 && selectTabId == gameTabInfo.mTabId && index >= skippedCount) {
                isSelectTab = true;
                super.initialPosition = index - skippedCount;
                currentPosition = super.initialPosition;
            }
            bundle.putBoolean("KEY_NEED_DELAY_LOAD", !isSelectTab);
            PagerSlidingTabStrip.Tab pagerTab;
            ZtGameTabAnimator tempItem = null;

            // Cases 1, 2, 3 and 8 need their URL in the config and add no page when it is empty.
            // Cases 4 to 7, 9, 11 and 12 always add a page.
            switch (gameTabInfo.mTabId) {
                case 1:
                    // Web tabs take their theme from their own URL, replacing the host theme
                    // copied into the bundle above.
                    if (gameCenterConfig != null && !StringUtils2.isEmpty(gameCenterConfig.mGameCenterUrl)) {
                        bundle.putString("KEY_URL", appendUrlParams(gameCenterConfig.mGameCenterUrl));
                        bundle.putInt("EXTRA_TAB_PAGE_ID", 274);
                        bundle.putString("KEY_THEME", WhoSpyUserRoleEnum.parseTheme(gameCenterConfig.mGameCenterUrl));

                        tempItem = new ZtGameTabAnimator(
                                createTabItem(gameTabInfo), gameTabInfo, R.drawable.arg_res_0x7f081c42, GameH5Fragment.class, bundle, firstTabType, isSelectTab);
                    }
                    if (tempItem != null) {
                        tabPages.add(tempItem);
                    }
                    break;
                case 2:
                    if (gameCenterConfig != null && !StringUtils2.isEmpty(gameCenterConfig.mLiveTabUrl)) {
                        pagerTab = createTabItem(gameTabInfo);
                        // The live tab opens as a web page when the config asks for H5. Otherwise
                        // it opens as the native zone home, flagged as embedded in the game
                        // center.
                        if (gameCenterConfig.mIsUseH5LiveTab) {
                            bundle.putString("KEY_URL", appendUrlParams(gameCenterConfig.mLiveTabUrl));
                            bundle.putInt("EXTRA_TAB_PAGE_ID", 30174);
                            bundle.putString("KEY_THEME", WhoSpyUserRoleEnum.parseTheme(gameCenterConfig.mLiveTabUrl));

                            tempItem = new ZtGameTabAnimator(
                                    pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c3e, GameH5Fragment.class, bundle, firstTabType, isSelectTab);
                        } else {
                            bundle.putBoolean("IS_INSERT_IN_GAME_CENTER", true);
                            tempItem = new ZtGameTabAnimator(
                                    pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c3e, GameZoneHomeFragment.class, bundle, firstTabType, isSelectTab);
                        }
                    }
                    if (tempItem != null) {
                        tabPages.add(tempItem);
                    }
                    break;
                case 3:
                    if (gameCenterConfig != null && !StringUtils2.isEmpty(gameCenterConfig.mExploreTabUrl)) {
                        bundle.putString("KEY_URL", appendUrlParams(gameCenterConfig.mExploreTabUrl));
                        bundle.putInt("EXTRA_TAB_PAGE_ID", 30175);
                        bundle.putString("KEY_THEME", WhoSpyUserRoleEnum.parseTheme(gameCenterConfig.mExploreTabUrl));

                        tempItem = new ZtGameTabAnimator(
                                createTabItem(gameTabInfo), gameTabInfo, R.drawable.arg_res_0x7f081c37, GameH5Fragment.class, bundle, firstTabType, isSelectTab);
                    }
                    if (tempItem != null) {
                        tabPages.add(tempItem);
                    }
                    break;
                case 4:
                    pagerTab = createTabItem(gameTabInfo);
                    // Photo tabs 4, 6 and 7 all use GamePhotoFragment and tell it which tab it
                    // serves through key_tab_id.
                    bundle.putInt("key_tab_id", gameTabInfo.mTabId);
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c3a, GamePhotoFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    loadedTabIds.add(4);
                    break;
                case 5:
                    tempItem = new ZtGameTabAnimator(createTabItem(gameTabInfo), gameTabInfo, R.drawable.arg_res_0x7f081c41, GameRankFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    break;
                case 6:
                    pagerTab = createTabItem(gameTabInfo);
                    bundle.putInt("key_tab_id", gameTabInfo.mTabId);
                    // The sub-tab id from the arguments goes only to the tab being opened, so
                    // other tabs never receive it.
                    if (isSelectTab && getArguments() != null) {
                        bundle.putString("bundle_key_sub_game_tab_id", getArguments().getString("KEY_SUB_GAME_TAB_ID"));
                    }
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c3b, GamePhotoFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    loadedTabIds.add(6);
                    break;
                case 7:
                    pagerTab = createTabItem(gameTabInfo);
                    bundle.putInt("key_tab_id", gameTabInfo.mTabId);
                    if (isSelectTab && getArguments() != null) {
                        bundle.putString("bundle_key_sub_game_tab_id", getArguments().getString("KEY_SUB_GAME_TAB_ID"));
                    }
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c3f, GamePhotoFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    loadedTabIds.add(7);
                    break;
                case 8:
                    // The festival gift tab is tagged with its page2 name and tab id.
                    // onTabDataResult later restyles this tab from badge data.
                    if (gameCenterConfig != null && !StringUtils2.isEmpty(gameCenterConfig.mFestivalGiftUrl)) {
                        bundle.putString("KEY_URL", appendUrlParams(gameCenterConfig.mFestivalGiftUrl));
                        bundle.putString("EXTRA_TAB_PAGE2", "GAME_CENTER_SPRING_FESTIVAL");
                        bundle.putInt("EXTRA_TAB_ID", gameTabInfo.mTabId);
                        bundle.putString("KEY_THEME", WhoSpyUserRoleEnum.parseTheme(gameCenterConfig.mFestivalGiftUrl));

                        tempItem = new ZtGameTabAnimator(
                                createTabItem(gameTabInfo), gameTabInfo, R.drawable.arg_res_0x7f081c36, GameH5Fragment.class, bundle, firstTabType, isSelectTab);
                    }
                    if (tempItem != null) {
                        tabPages.add(tempItem);
                    }
                    break;
                case 9:
                    pagerTab = createTabItem(gameTabInfo);
                    Class fragmentClass;
                    int defaultIconId;

                    // Tab 9 prefers the configured web list and falls back to the native list
                    // fragment when no URL is set. The from marker is joined with ? or & depending
                    // on whether the URL already has a query: "list" becomes "list?from=…" and
                    // "list?a=1" becomes "list?a=1&from=…". appendUrlParams then adds the common
                    // params.
                    if (gameCenterConfig != null && gameCenterConfig.mCommonConfig != null && !StringUtils2.isEmpty(gameCenterConfig.mCommonConfig.mSoGameListUrl)) {
                        String quotationMark = gameCenterConfig.mCommonConfig.mSoGameListUrl.contains("?") ? "&" : "?";
                        bundle.putString("KEY_URL", appendUrlParams(gameCenterConfig.mCommonConfig.mSoGameListUrl + quotationMark + "from=game_center_tellefen_tab"));
                        bundle.putString("EXTRA_TAB_PAGE2", "H5_GAME_CENTER_TELLEFEN_TAB");
                        bundle.putString("KEY_THEME", "3");
                        fragmentClass = GameH5Fragment.class;
                        defaultIconId = R.drawable.arg_res_0x7f081c43;
                    } else {
                        bundle.putString("extra_from_id", "game_center_tellefen_tab");
                        fragmentClass = SoGameListFragment.class;
                        defaultIconId = R.drawable.arg_res_0x7f081c43;
                    }
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, defaultIconId, fragmentClass, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    break;
                case 12:
                    pagerTab = createTabItem(gameTabInfo);
                    bundle.putInt("key_tab_id", gameTabInfo.mTabId);
                    if (isSelectTab && getArguments() != null) {
                        bundle.putString("key_sub_tab_id", getArguments().getString("KEY_SUB_GAME_TAB_ID"));
                    }
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c38, GameSubTabFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    break;
                case 11:
                    pagerTab = createTabItem(gameTabInfo);
                    bundle.putInt("key_tab_id", gameTabInfo.mTabId);
                    if (isSelectTab && getArguments() != null) {
                        bundle.putString("key_sub_tab_id", getArguments().getString("KEY_SUB_GAME_TAB_ID"));
                        // Tab 11 also receives the second-floor flag, again only when it is the
                        // tab being opened.
                        bundle.putBoolean("key_is_2nd_floor", getArguments().getBoolean("KEY_IS_2ND_FLOOR"));
                    }
                    tempItem = new ZtGameTabAnimator(pagerTab, gameTabInfo, R.drawable.arg_res_0x7f081c40, ZtGameHomeVerticalFragment.class, bundle, firstTabType, isSelectTab);
                    tabPages.add(tempItem);
                    break;

                // Ids with no case, such as 10, produce no page and shift every later pager index
                // down by one.
                default:
                    skippedCount++;
                    break;
            }
        }
        // Keeps every page alive off screen, so switching tabs does not tear pages down.
        super.viewPager.setOffscreenPageLimit(tabPages.size());
        return tabPages;
    }

    /**
     * Narrows the base strip to the game-center strip type. The cast throws if the layout supplies
     * a different strip class.
     */
    @Override
    @NonNull
    public GameCenterSlidingTabStrip getTabStrip() {
        return (GameCenterSlidingTabStrip) super.tabStrip;
    }

    /**
     * Builds a tab's view and pager tab: it picks a layout from mTabStyle, wraps and sizes it, and
     * wires exposure logging when the strip is shown. Style 3 and unknown styles write the
     * resolved style back into the config entry, so later reads of mTabStyle, including
     * onTabDataResult's style check, see the new value.
     */
    public final PagerSlidingTabStrip.Tab createTabItem(GameCenterConfig.GameTabInfo gameTabInfo) {
        int layout = R.layout.arg_res_0x7f0c03df;
        switch (gameTabInfo.mTabStyle) {
            case 1:
                layout = R.layout.arg_res_0x7f0c03df;
                break;
            case 2:
                layout = R.layout.arg_res_0x7f0c03de;
                break;
            case 3:
                gameTabInfo.mTabReplaceStyle = tabReplaceStyle;
                List<Integer> supportList = WhoSpyUserRoleEnum.getReplaceTabIds();
                // A style-3 entry keeps its own layout for tab 8 and for ids missing from the
                // replace list. Every other style-3 entry takes the replace style. Its layout
                // changes only when that style is 2; otherwise it keeps the style-1 layout the
                // variable started with.
                if (gameTabInfo.mTabId == 8 || supportList == null || !supportList.contains(gameTabInfo.mTabId)) {
                    layout = R.layout.arg_res_0x7f0c03dd;
                } else {
                    if (tabReplaceStyle == 2) {
                        layout = R.layout.arg_res_0x7f0c03de;
                    }
                    gameTabInfo.mTabStyle = tabReplaceStyle;
                }
                break;
            default:
                layout = R.layout.arg_res_0x7f0c03de;
                gameTabInfo.mTabStyle = 2;
                break;
        }

        ConstraintLayout view = (ConstraintLayout) ViewInflater.inflate(new RelativeLayout(getActivity()), layout);
        RelativeLayout wrapperView = (RelativeLayout) ViewInflater.inflate(new LinearLayout(getActivity()), R.layout.arg_res_0x7f0c03e0);
        wrapperView.addView(view);
        // tab 超过 4 个时按屏幕宽度均分
        if (tabInfos != null && tabInfos.size() > 4) {
            if (tabWidth == 0) {
                int screenWidth = PostHelper.isLargeScreen() ? PostHelper.getWindowWidth(getActivity()) : ScreenUtils.getScreenWidth(getContext());
                tabWidth = screenWidth / tabInfos.size();
            }
            if (tabWidth > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wrapperView.getLayoutParams();
                if (params != null) {
                    params.width = tabWidth;
                }
            }
        }

        // The pager tab id is the decimal string of the tab id; getTabId and getTabIdAt parse it
        // back.
        PagerSlidingTabStrip.Tab pagerTab = new PagerSlidingTabStrip.Tab(String.valueOf(gameTabInfo.mTabId), wrapperView);
        // Exposure is reported through TabExposureListener with the tab id in its params, on page
        // 30282. Automatic show logging is turned off, so the listener does this logging instead.
        if (shouldShowTabs()) {
            JSONObject json = new JSONObject();
            try {
                json.put("tab", gameTabInfo.mTabId);
            } catch (Exception e) {
                Logger.error("GameCenterTabHostFragment", e);
            }

            final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "GAME_CENTER_TAB_EXPOSURE";
            elementPackage.params = json.toString();
            final ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
            urlPackage.page = 30282;
            pagerTab.onShowListener = new TabExposureListener(this, gameTabInfo, elementPackage, urlPackage);
            pagerTab.autoLogShow = false;
        }
        return pagerTab;
    }

    /**
     * Handles the gift-tab status reply. It marks loading as done before any check, so even an
     * empty reply stops later config events from retrying. Only tab 8 pages are updated, and only
     * when the reply's mResult is 1.
     */
    public void onTabDataResult(ApiResult apiResult) throws Exception {
        loadState = 1;
        if (apiResult == null) {
            return;
        }
        TabBadgeInfo badgeInfo = (TabBadgeInfo) apiResult.data;
        if (badgeInfo == null) {
            return;
        }
        if (badgeInfo.mResult != 1) {
            return;
        }
        if (tabPages == null) {
            return;
        }
        if (tabPages.size() <= 0) {
            return;
        }
        for (TabInfo item : tabPages) {
            if (item instanceof ZtGameTabAnimator) {
                ZtGameTabAnimator tab = (ZtGameTabAnimator) item;
                if (tab.tabInfo.mTabId == 8) {
                    tab.badgeInfo = badgeInfo;
                    // Unless the gift is offline, a tab not in style 3 swaps its content for the
                    // style-3 layout. It then re-binds its element and exposure data so logging
                    // follows the new view.
                    if (!tab.badgeInfo.mIsOffline && tab.tabInfo.mTabStyle != 3) {
                        ((ViewGroup) item.holder.view).removeAllViews();
                        ConstraintLayout view = (ConstraintLayout) ViewInflater.inflate((ViewGroup) item.holder.view, R.layout.arg_res_0x7f0c03dd);
                        ((ViewGroup) item.holder.view).addView(view);
                        tab.bindElement(tab.elementPackage);
                        tab.bindExposure(tab.elementPackage, tab.urlPackage);
                        tab.refreshExposure(tab.elementPackage, tab.urlPackage);
                    }

                    // An offline gift leaves the badge and icon as they are.
                    int unusedCount = tab.badgeInfo.mUnusedCount;
                    if (tab.badgeInfo.mIsOffline) {
                        continue;
                    }
                    tab.unusedCount = unusedCount;

                    TextView badge = item.holder.view.findViewById(R.id.tab_badge);
                    if (badge != null) {
                        // A count of 3 shows "3" and animates the badge; a count of 0 hides the
                        // badge.
                        if (unusedCount > 0) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(String.valueOf(unusedCount));
                            tab.animateBadge(badge);
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    }

                    if (tab.badgeInfo == null) {
                        continue;
                    }
                    final KwaiImageView icon = item.holder.view.findViewById(R.id.tab_icon);
                    if (icon != null) {
                        // unusedCount was read from badgeInfo.mUnusedCount, so the comparison
                        // holds whenever the count is nonzero. Any unused gift gives the special
                        // icon, and none gives the normal icon.
                        if (unusedCount != 0 && unusedCount >= tab.badgeInfo.mUnusedCount) {
                            tab.setIcon(icon, tab.badgeInfo.mSpecialIcon);
                        } else {
                            tab.setIcon(icon, tab.badgeInfo.mNormalIcon);
                        }
                    }

                    tab.badgeInfo.mUnusedCount = unusedCount;
                }
            }
        }
    }

    /**
     * Marks failure only from the initial state, so a page that already had a reply stays at 1.
     * The config events retry only when the state is -1.
     */
    public void onTabDataError(Throwable throwable) throws Exception {
        if (loadState == 0) {
            loadState = -1;
        }
        Logger.error("GameCenterTabHostFragment", throwable);
    }

    /**
     * Called from onDestroyView. If the current page carries a nonzero config id and no badge
     * info, this reports that config, clears its id and hint, resets its look, and saves the
     * edited config unless it came from cache. Clearing mConfigId makes later calls do nothing for
     * that tab. The cast relies on every page being a ZtGameTabAnimator, the only page type
     * createTabInfos adds.
     */
    public void consumeTabHint() {
        if (tabPages != null && tabPages.size() > 0) {
            if (currentPosition >= tabPages.size()) {
                return;
            }
            ZtGameTabAnimator currentItem = (ZtGameTabAnimator) tabPages.get(currentPosition);
            boolean hasBadgeReport = currentItem.tabInfo != null && currentItem.tabInfo.mConfigId != 0 && currentItem.badgeInfo == null;
            if (hasBadgeReport) {
                GameCenterConfig.GameTabInfo info = currentItem.tabInfo;
                if (info != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("tabId", info.mTabId);
                        json.put("configId", info.mConfigId);
                    } catch (Exception e) {
                        Logger.error("GameCenterTabHostFragment", e);
                    }
                    // The report's result is discarded and errors are only logged.
                    AnimatorUtils.getInstance().reportTabConfig(json.toString())
                            .subscribe(GameCenterTabHostFragment::ignoreResult, GameCenterTabHostFragment::logError);
                }
                currentItem.tabInfo.mConfigId = 0;
                currentItem.tabInfo.mHint = "";

                currentItem.resetConfig();
                // The tab info objects belong to gameCenterConfig, so the values cleared above are
                // what gets serialised under "GameCenterConfigV2".
                if (gameCenterConfig != null && !fromCache) {
                    SharedPreferences.Editor editor = GameCenterPrefs.preferences.edit();
                    editor.putString("GameCenterConfigV2", JsonUtils.toJson(gameCenterConfig));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Sets the strip background height (49 dp converted to pixels) when the view is bound.
     * GameVisibilityEvent may later set it to 0.
     */
    @Override
    public void doBindView(View rootView) {
        ((GameCenterSlidingTabStrip) super.tabStrip).setBgColorHeight(bgColorHeight);
    }

    /**
     * 是否需要展示tab按钮
     */
    public boolean shouldShowTabs() {
        // The result is memoised in tabShowState on the first call. Tabs show only when at least
        // two entries have supported ids: [4, 10] counts one and hides the strip, [4, 6] shows it.
        // A null or single-entry list hides the strip at once.
        if (tabShowState != 0) {
            return tabShowState == 1;
        }
        if (tabInfos == null || tabInfos.size() <= 1) {
            tabShowState = 2;
            return false;
        }
        int count = 0;
        for (GameCenterConfig.GameTabInfo info : tabInfos) {
            if (info != null && supportedTabIds.contains(info.mTabId)) {
                count++;
                if (count > 1) {
                    tabShowState = 1;
                    return true;
                }
            }
        }
        tabShowState = 2;
        return false;
    }

    /**
     * Requests gift-tab status only when the config has a tab 8 entry. The subscription is bound
     * to DESTROY_VIEW, so a reply that arrives after the view is gone is dropped.
     */
    public final void loadTabStatus() {
        if (gameCenterConfig == null || gameCenterConfig.mGameTabInfos == null) {
            return;
        }
        GameCenterConfig.GameTabInfo find = null;
        for (GameCenterConfig.GameTabInfo info : gameCenterConfig.mGameTabInfos) {
            if (info.mTabId == 8) {
                find = info;
                break;
            }
        }
        if (find == null) {
            return;
        }

        // Moving -1 to 1 before retrying means a second failure stays at 1, because onTabDataError
        // only downgrades 0. The config events therefore trigger at most one retry after the first
        // failure.
        if (loadState == -1) {
            loadState = 1;
        }
        AnimatorUtils.getInstance().getGiftTabStatus()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onTabDataResult, this::onTabDataError);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.arg_res_0x7f0c03dc;
    }

    /**
     * Reports the current child's page when that child is a BaseFragment, falling back to the
     * host's own page.
     */
    @Override
    public int getPage() {
        if (tabInfos != null && tabInfos.size() > 0 && super.tabAdapter != null && super.tabAdapter.getCurrentFragment() != null
                && super.tabAdapter.getCurrentFragment() instanceof BaseFragment) {
            return ((BaseFragment) super.tabAdapter.getCurrentFragment()).getPage();
        }
        return super.getPage();
    }

    /**
     * A GameBaseFragment child takes precedence and supplies its getPage value as page2. Any other
     * BaseFragment child supplies its getPage2.
     */
    @Nullable
    @Override
    public String getPage2() {
        Fragment fragment = null;
        if (super.tabAdapter != null) {
            fragment = super.tabAdapter.getCurrentFragment();
        }
        if (fragment instanceof GameBaseFragment) {
            return ((GameBaseFragment) fragment).getPage();
        } else if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getPage2();
        }
        return super.getPage2();
    }

    @Override
    public String getPageParams() {
        // Returns null rather than the base value while tabs, adapter or pager are missing.
        if (tabInfos != null && tabInfos.size() > 0 && super.tabAdapter != null && super.viewPager != null) {
            Fragment fragment = super.tabAdapter.getCurrentFragment();
            if (fragment instanceof GameBaseFragment) {
                return ((GameBaseFragment) fragment).getPageParams();
            } else if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).getPageParams();
            }
            return super.getPageParams();
        }
        return null;
    }

    @Override
    public String getSubPages() {
        return "";
    }

    /**
     * Tab id of the page at currentPosition, parsed from its pager tab id. It is 0 when the
     * position is out of range, the page or tab is missing, or the id does not parse.
     */
    public int getTabId() {

        if (tabPages == null || tabPages.size() <= currentPosition) {
            return 0;
        }

        if (tabPages.get(currentPosition) == null) {
            return 0;
        }

        PagerSlidingTabStrip.Tab pagerTab = tabPages.get(currentPosition).getPagerTab();
        if (pagerTab != null) {
            try {
                return Integer.parseInt(pagerTab.id);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Adds "fromType=1&ftt=" plus the FreeTrafficConfig ftt param (empty when null) as a query.
     * Every web tab URL built in createTabInfos passes through here.
     */
    public final String appendUrlParams(String url) {
        StringBuilder sb = CommonHelper.newStringBuilder("fromType=1&ftt=");
        sb.append(StringUtils2.emptyIfNull(SingletonRegistry.get(FreeTrafficConfig.class).getFttParam()));
        return StringUtils2.appendQuery(url, (CharSequence) sb.toString());
    }

    /**
     * Forwards the result to the current child as well, so the visible page also receives results
     * delivered to this host.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unregisters from the bus registered in onViewCreated and settles the current tab's hint. It
     * then logs the stay time in seconds, rounded half-up to one decimal: 12345 ms gives 12.345,
     * which rounds to 12.3. showStartTime is zeroed afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        consumeTabHint();
        if (showStartTime <= 0) {
            return;
        }
        final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "GAME_CENTER_PAGE_TIME";
        JsonMap json = new JsonMap();
        json.put("time", json.wrap(Double.valueOf(new BigDecimal((System.currentTimeMillis() - showStartTime) / 1000f).
                setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())));
        elementPackage.params = json.toString();
        final ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = 30282;
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = elementPackage;
        showEvent.urlPackage = urlPackage;
        SingletonRegistry.get(ServiceWarmup.class).logShowEvent(showEvent, false, null, StatParams.DEFAULT);
        showStartTime = 0;
    }

    /**
     * A visible event shows the strip only when more than one supported tab exists. Otherwise the
     * strip is gone and its background height is zeroed too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameVisibilityEvent event) {
        if (event.visible && shouldShowTabs()) {
            ((GameCenterSlidingTabStrip) super.tabStrip).setVisibility(View.VISIBLE);
            ((GameCenterSlidingTabStrip) super.tabStrip).setBgColorHeight(bgColorHeight);
        } else {
            ((GameCenterSlidingTabStrip) super.tabStrip).setVisibility(View.GONE);
            ((GameCenterSlidingTabStrip) super.tabStrip).setBgColorHeight(0);
        }
    }

    /**
     * Switches to the first page whose tab id matches. An unknown id leaves nextIndex at the
     * current page, so nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameTabSelectEvent event) {
        int nextIndex = currentPosition;
        for (int i = 0; i < tabPages.size(); i++) {
            if (event.tabId == getTabIdAt(i)) {
                nextIndex = i;
                break;
            }
        }
        if (nextIndex != currentPosition && super.viewPager != null && nextIndex < tabPages.size()) {
            super.viewPager.setCurrentItem(nextIndex);
        }
    }

    /**
     * Advances cyclically: with 3 pages, position 2 wraps to 0. A single page does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwitchEvent event) {
        if (tabPages != null && tabPages.size() > 1) {
            super.viewPager.setCurrentItem((currentPosition + 1) % tabPages.size());
        }
    }

    /**
     * Retries the badge request only after a failed first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameEvents.GameConfigRefreshEvent event) {
        if (loadState == -1) {
            loadTabStatus();
        }
    }

    /**
     * Same retry rule as the refresh event above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameEvents.GameConfigEvent event) {
        if (loadState == -1) {
            loadTabStatus();
        }
    }

    // tab 11 页面滚动时，用位移动画显示或隐藏 tabStrip
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameHomeScrollEvent event) {
        // Ignored unless the strip is shown and the current page is tab 11. Collapsing slides the
        // strip down by its own height over 200 ms; expanding slides it back to 0. Each slide
        // starts from the current translation, so a reversal mid-slide continues without a jump.
        if (event == null || tabStrip == null) {
            return;
        }
        if (!shouldShowTabs() || getTabIdAt(currentPosition) != 11) {
            return;
        }
        if (event.isExpanded && !stripVisible) {
            stripVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(getTabStrip(), "translationY",
                    getTabStrip().getTranslationY(), 0);
            animator.setDuration(200);
            animator.start();
        } else if (!event.isExpanded && stripVisible) {
            stripVisible = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(getTabStrip(), "translationY",
                    getTabStrip().getTranslationY(), getTabStrip().getHeight());
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Reads the "from" param before the base setup. After it, the method sets the strip height,
     * registers on the bus (undone in onDestroyView), installs the tab-select listener, hides a
     * single-tab strip, watches the pager's children, requests badge data and starts the stay
     * timer.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!StringUtils2.isEmpty((CharSequence) getArguments().getString("extra_act_uri"))) {
            Uri uri = AppUtils.parseUri(getArguments().getString("extra_act_uri"));
            if (uri != null) {
                fromUrlParam = AppUtils.getQueryParameter(uri, "from");
            }
        }
        super.onViewCreated(view, savedInstanceState);

        ((GameCenterSlidingTabStrip) super.tabStrip).setBgColorHeight(bgColorHeight);
        EventBus.getDefault().register(this);
        super.tabSelectListener = new TabSelectListener(this, view);
        if (!shouldShowTabs()) {
            ((GameCenterSlidingTabStrip) super.tabStrip).setVisibility(View.GONE);
        }
        ((ViewGroup) super.viewPager).setOnHierarchyChangeListener(new ChildChangeListener(this));
        loadTabStatus();
        showStartTime = System.currentTimeMillis();
    }

    // 按选中 tab 的配色类型更新各 tab、状态栏和 tabStrip 的颜色
    public void onPageSelected2(int i) {
        // Calls for an index that is no longer current are ignored.
        if (getCurrentPosition() != i) {
            return;
        }
        Fragment fragment = super.tabAdapter.getFragment(i);
        ZtGameTabColorState scrollState = null;
        // For the vertical home (tab 11), the colour comes from the current module page on its
        // first floor. The size check keeps the pager's current item within the fragments list.
        if (fragment instanceof ZtGameHomeVerticalFragment) {
            GameModuleFragment currentFragment = null;
            GameHomePageFragment firstFloorFragment = ((ZtGameHomeVerticalFragment) fragment).firstFloorFragment;
            if (firstFloorFragment != null) {
                Fragment pageFragment = null;
                if (firstFloorFragment.viewPager != null && firstFloorFragment.fragments.size() > firstFloorFragment.viewPager.getCurrentItem()) {
                    pageFragment = firstFloorFragment.fragments.get(firstFloorFragment.viewPager.getCurrentItem());
                }
                if (pageFragment instanceof GameModuleFragment) {
                    currentFragment = (GameModuleFragment) pageFragment;
                }
            }
            if (currentFragment != null) {
                scrollState = currentFragment.scrollStyle;
            }
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Every page updates for the new colour type and for whether it is the selected one. Under
        // type 4, each page is also marked highlighted when the module page reports its selected
        // style.
        int gameTabType = mapTabType(getTabIdAt(i));
        for (int position = 0; position < tabPages.size(); position++) {
            ZtGameTabAnimator item = (ZtGameTabAnimator) tabPages.get(position);
            if (gameTabType == 4) {
                item.highlighted = scrollState != null && scrollState.selected;
            }
            item.updateState(gameTabType, i == position);
        }
        switch (gameTabType) {
            case 1:
                AppUtils.setStatusBarStyle(activity, 0, false);
                ((GameCenterSlidingTabStrip) super.tabStrip).setTabColors(0xbf000000, 0);
                break;
            case 2:
                AppUtils.setStatusBarStyle(activity, 0, false);
                ((GameCenterSlidingTabStrip) super.tabStrip).setTabColors(0xff000000, 0);
                break;
            case 3:
                AppUtils.setStatusBarStyle(activity, 0, ThemeHelper.isLightMode());
                ((GameCenterSlidingTabStrip) super.tabStrip).setTabColors(getResources().getColor(R.color.arg_res_0x7f060067), getResources().getColor(R.color.arg_res_0x7f0604ea));
                break;
            case 4:
                // Type 4 uses the module page's text and indicator colours when its scroll state
                // is selected. Otherwise it uses the same light-mode-aware colours as type 3.
                if (scrollState != null && scrollState.selected) {
                    AppUtils.setStatusBarStyle(activity, 0, false);
                    ((GameCenterSlidingTabStrip) super.tabStrip).setTabColors(scrollState.textColor, scrollState.indicatorColor);
                    break;
                } else {
                    AppUtils.setStatusBarStyle(activity, 0, ThemeHelper.isLightMode());
                    ((GameCenterSlidingTabStrip) super.tabStrip).setTabColors(getResources().getColor(R.color.arg_res_0x7f060067), getResources().getColor(R.color.arg_res_0x7f0604ea));
                    break;
                }
        }
    }

    // tab id 对应的配色类型
    public final int mapTabType(int tabId) {
        // Ids not listed, such as 1, 2, 3, 5, 9 or 12, map to 3. Example: 8 gives 2, 6 gives 1,
        // and 11 gives 4.
        int gameTabType = 3;
        switch (tabId) {
            case 8:
                gameTabType = 2;
                break;
            case 4:
            case 6:
            case 7:
                gameTabType = 1;
                break;
            case 11:
                gameTabType = 4;
                break;
        }
        return gameTabType;
    }

    /**
     * Same parsing as getTabId, but for any index. A negative or too-large index gives 0.
     */
    public int getTabIdAt(int index) {

        if (tabPages == null || index < 0 || tabPages.size() <= index) {
            return 0;
        }

        if (tabPages.get(index) == null) {
            return 0;
        }

        PagerSlidingTabStrip.Tab pagerTab = tabPages.get(index).getPagerTab();
        if (pagerTab != null) {
            try {
                return Integer.parseInt(pagerTab.id);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Subscriber that discards the result of a tab-config report.
     */
    public static void ignoreResult(ApiResult result) throws Exception {
    }

    /**
     * Logs a failed request under this class's tag.
     */
    public static void logError(Throwable throwable) throws Exception {
        Logger.error("GameCenterTabHostFragment", throwable);
    }
}
