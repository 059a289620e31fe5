/*
 * Runs the follow selector's tab row and keeps the rest of the page in step with it. A click maps
 * the clicked child's index in tabGroup to a FollowSelectorMode. For a new mode, it updates
 * selectedTabSubject, scrolls to the top, invalidates the list and logs the click; the same mode
 * only collapses the selector. Changes observed on selectedTabSubject go to
 * SelectorTabChangeConsumer. onSelectorTabChanged records the tab id, retitles the follow tab,
 * checks the matching radio button, sends SMOOTH_COLLAPSE and updates defaultRankSubject.
 * pendingScrollToTop is shared by scrollFeedToTop, a post-work listener and a list observer, so
 * the scroll is repeated once the data settles. doBindView must run before tab handling, since
 * both directions use tabGroup.
 */
package app.follow.selector;

import com.smile.gifmaker.R;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.library.widget.button.KwaiRadioGroup;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;
import com.yxcorp.gifshow.homepage.slideplay.event.SwitchHomeStyleEvent;

import app.event.LogoutEvent;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHelper;
import app.follow.common.FollowSelectorErrorHandler;
import app.follow.model.FollowSelectorConfig;
import app.follow.post.FollowPostWorkManager;
import app.follow.selector.mode.FollowSelectorMode;
import app.follow.selector.mode.FollowSelectorUtils;
import app.log.ClickLogEvent;
import j.a.a.l3.a.AnimatorUtils;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.inject.InjectorProvider;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.postwork.PostProgress;
import app.postwork.PostWorkListener;
import app.util.CommonUtils;
import app.core.utility.Logger;

import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowSelectorTabPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeFollowFragment homeFragment;

    @Inject("FOLLOW_SELECTOR_ACTION_DISPATCHER")
    public Subject<FollowSelectorAction> actionDispatcher;

    @Inject("FOLLOW_SELECTOR_CURRENT_SELECTED_TAB")
    public ObservableField<FollowSelectorMode> selectedTabSubject;

    @Inject("FOLLOW_SELECTOR_IS_DEFAULT_RANK")
    public ObservableField<Boolean> defaultRankSubject;

    /**
     * Set in doBindView. onSelectorTabChanged and onTabItemClicked both use it.
     */
    public KwaiRadioGroup tabGroup;
    /**
     * Lazy cache filled by getFollowTabView.
     */
    public IconifyRadioButtonNew followRadioButton;
    /**
     * Set by scrollFeedToTop. Cleared after a later scroll by either listener, or dropped when a
     * load fails.
     */
    public boolean pendingScrollToTop;
    public View rootView;
    public final PostWorkListener tabSelectListener = new PostWorkListener() {
        @Override
        public void onStepPost(String step, PostProgress progress) {
            // Only status 2 acts here. While a scroll is pending, it repeats the scroll, clears
            // currentPage and invalidates, in the same order as scrollFeedToTop.
            if (progress.status == 2) {
                if (pendingScrollToTop) {
                    ((RecyclerFragment) homeFragment).getRecyclerView().scrollToPosition(0);
                    NetworkPagedList pagedList = (NetworkPagedList) homeFragment.getPageList();
                    pagedList.currentPage = null;
                    homeFragment.getPageList().invalidate();
                    pendingScrollToTop = false;
                }
            }
        }
    };
    public final ListStateListener refreshListener = new ListStateListener<BaseFeed>() {
        @Override
        public void onLoaded(PagedList<?, BaseFeed> list, boolean firstPage) {
            // Scrolls to the top again once new items have loaded, then clears the flag so later
            // loads keep the user's position.
            if (pendingScrollToTop) {
                ((RecyclerFragment) homeFragment).getRecyclerView().scrollToPosition(0);
                pendingScrollToTop = false;
            }
        }

        @Override
        public void onFailed(Throwable e, boolean firstPage) {
            // A failed load drops the pending scroll without moving the list.
            pendingScrollToTop = false;
        }
    };

    @Override
    public void onBind() {
        // Each registration here is undone in onUnbind.
        EventBusHelper.register(this);
        ((BasePagedList) homeFragment.getPageList()).addObserver(refreshListener);
        FollowPostWorkManager.getInstance().addListener(tabSelectListener);

        // The subscription goes into disposables, so it lives no longer than disposables does.
        disposables.add(selectedTabSubject.observable().subscribe(new SelectorTabChangeConsumer(this), FollowSelectorErrorHandler.errorHandler));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        ((BasePagedList) homeFragment.getPageList()).removeObserver(refreshListener);
        FollowPostWorkManager.getInstance().removeListener(tabSelectListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchHomeStyleEvent event) {
        // Setting the value does nothing for observers until notifyChanged is called. The selector
        // utility is reset too.
        selectedTabSubject.value = FollowSelectorMode.DEFAULT_RANK;
        selectedTabSubject.notifyChanged();
        FollowSelectorUtils.resetSelector();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        selectedTabSubject.value = FollowSelectorMode.DEFAULT_RANK;
        selectedTabSubject.notifyChanged();
        FollowSelectorUtils.resetSelector();
        // Logout also restores the tab title to the same string used for the first and fourth
        // tabs.
        setFollowTabText(ResourceHelper.getString(2131691262));
    }

    public void onSelectorTabChanged(FollowSelectorMode curMode) throws Exception {
        // 记录当前follow 下拉选项
        FollowSelectorUtils.lastSelectorTabId = curMode.getSelectorTabId();

        // 按当前选中项更新关注 tab 标题
        FollowSelectorConfig info = FollowSelectorUtils.getSelectorConfig();
        Logger.log("FollowSelectorTabActionPresenter", "setFollowTabDissimilation " + info);
        // The title changes only when a config exists, its selector list is non-empty and
        // dissimilation is enabled. Any child id other than the three listed leaves the title as
        // it is.
        if (info != null && !CommonUtils.isEmptyCollection(info.mSelectorList) && info.mEnableDissimilation) {
            // 获取当前index
            int curIndex = curMode.getSelectorTabIndex();
            // The mode's tab index is used as a child position in tabGroup. onTabItemClicked maps
            // child positions back through FollowSelectorMode.values(), so child order and mode
            // order must match.
            int childId = tabGroup.getChildAt(curIndex).getId();
            if (childId == R.id.selector_tab_first_btn) {
                setFollowTabText(ResourceHelper.getString(2131691262));
            } else if (childId == R.id.selector_tab_fourth_btn) {
                setFollowTabText(ResourceHelper.getString(2131691262));
            } else if (childId == R.id.selector_tab_second_btn) {
                setFollowTabText(ResourceHelper.getString(2131691348));
            }
        }

        int selectorIndex = curMode.getSelectorTabIndex();
        int childId = tabGroup.getChildAt(selectorIndex).getId();
        // Checking the radio keeps the row in sync even when the change came from logout or a
        // home-style switch.
        tabGroup.check(childId);

        actionDispatcher.onNext(FollowSelectorAction.SMOOTH_COLLAPSE);
        // True only for DEFAULT_RANK, and observers see it after notifyChanged.
        defaultRankSubject.value = curMode == FollowSelectorMode.DEFAULT_RANK;
        defaultRankSubject.notifyChanged();
        Logger.log("FollowSelector", "watchSelectorTabChanged " + curMode);
    }

    public final void setFollowTabText(String text) {
        ((IconifyTextViewNew) getFollowTabView()).setText(text);
    }

    public final IconifyRadioButtonNew getFollowTabView() {
        // Looked up once and cached. A null result is not cached, so the next call looks it up
        // again.
        if (followRadioButton == null) {
            followRadioButton = (IconifyRadioButtonNew) HomeTabHelper.from(homeFragment).getTab(HomeTab.FOLLOW).tabView;
        }
        return followRadioButton;
    }

    public void scrollFeedToTop() {
        // The flag is set first so the listeners scroll again once the reload finishes.
        pendingScrollToTop = true;
        ((RecyclerFragment) homeFragment).getRecyclerView().scrollToPosition(0);
        NetworkPagedList pagedList = (NetworkPagedList) homeFragment.getPageList();
        pagedList.currentPage = null;
        homeFragment.getPageList().invalidate();
    }

    @Override
    public void doBindView(View rootView) {

        this.rootView = rootView;
        // ButterKnife binding runs first, then the tab group and buttons are looked up by id.
        ButterKnife.bind(this, rootView);
        tabGroup = (KwaiRadioGroup) rootView.findViewById(R.id.selector_tabs);
        View.OnClickListener tabItemClickListener = this::onTabItemClicked;
        // A button missing from the layout gets no click listener, and the other tabs still work.
        View rootDefaultRank = rootView.findViewById(R.id.selector_tab_first_btn);
        if (rootDefaultRank != null) {
            rootDefaultRank.setOnClickListener(tabItemClickListener);
        }
        View rootLatest = rootView.findViewById(R.id.selector_tab_second_btn);
        if (rootLatest != null) {
            rootLatest.setOnClickListener(tabItemClickListener);
        }
        View rootSourceSameCity = rootView.findViewById(R.id.selector_tab_fourth_btn);
        if (rootSourceSameCity != null) {
            rootSourceSameCity.setOnClickListener(tabItemClickListener);
        }

    }

    public final void onTabItemClicked(View tabLayout) {
        // Example: the second child gives index 1, which selects FollowSelectorMode.values()[1].
        int index = tabGroup.indexOfChild(tabLayout);
        // Guards against a layout with more children than there are modes.
        if (index >= FollowSelectorMode.values().length) {
            Logger.log("FollowSelector", "tabItemClickListener error childIndex > enum.length");
            return;
        }

        FollowSelectorMode selectorMode = FollowSelectorMode.values()[index];
        Logger.log("FollowSelectorTabActionPresenter", "selectorId : " + selectorMode.getSelectorTabId() +
                " lastSelectorId : " + FollowSelectorUtils.lastSelectorTabId + " curSelectorId : " + selectedTabSubject.value);

        // The last tab id is updated even when the same tab is clicked again.
        FollowSelectorUtils.lastSelectorTabId = selectorMode.getSelectorTabId();
        // Clicking the current tab only collapses the selector, with no reload and no click log.
        if (selectedTabSubject.value.equals(selectorMode)) {
            actionDispatcher.onNext(FollowSelectorAction.SMOOTH_COLLAPSE);
            Logger.log("SELECTOR_ACTION", "tabItemClickListener same tab onNext selector action -> FollowSelectorAction.SMOOTH_COLLAPSE");
            return;
        }
        // A new mode is set and notified before the list reloads, so observers see it first.
        selectedTabSubject.value = selectorMode;
        selectedTabSubject.notifyChanged();
        // 刷新feed列表
        scrollFeedToTop();
        ClickLogEvent clickLogEvent = new ClickLogEvent("1032821", "SWITCH_SECOND_TAB");
        clickLogEvent.type = 1;
        // The click log carries a content package built from the chosen mode.
        clickLogEvent.contentPackage = AnimatorUtils.from(selectorMode).build();
        clickLogEvent.log();

    }

    @Override
    public Object getObjectByTag(String tagName) {

        // Same injector lookup as the other presenters: the "injector" tag gets a
        // SelectorTabInjector, and any other tag gets null.
        if (tagName.equals("injector")) {
            return new SelectorTabInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tagName) {
        Map<Class, Object> filedMap = new HashMap<>();
        if (tagName.equals("injector")) {
            filedMap.put(FollowSelectorTabPresenter.class, new SelectorTabInjector());
        } else {
            filedMap.put(FollowSelectorTabPresenter.class, null);
        }
        return filedMap;
    }
}
