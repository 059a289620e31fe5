/*
 * Shows the follow list from FollowFeedPageList on top of HomeHotFragment, and shares the
 * selector's state through the @Provider fields with the presenters added in initPresenters.
 * Selector actions flow through actionDispatcher: onViewCreated turns expand and collapse actions
 * into the panel's visibility, the top padding and selectorStatus. A mode change refreshes the
 * list only when its tracker has been invalidated. Page select and unselect are passed on to
 * selectListeners, and unselect also collapses an open selector. The subscriptions and the slide
 * listener set up in onViewCreated are released in onDestroyView.
 */
package com.yxcorp.gifshow.follow.stagger;

import android.os.Bundle;
import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.feed.tabcheck.TabCheckEvent;
import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;
import app.follow.bubble.FeedRemovePresenter;
import app.follow.list.FollowFeedPageList;
import app.follow.selector.FollowSelectorAction;
import app.follow.selector.FollowSelectorGuidePresenter;
import app.follow.selector.FollowSelectorPresenter;
import app.follow.selector.FollowSelectorTabPresenter;
import app.follow.selector.mode.FollowSelectorMode;
import app.follow.selector.mode.FollowSelectorUtils;
import app.fragment.FollowSelectListener;
import app.inject.FieldAccessor;
import app.mvps.core.presenter.state.field.ObservableField;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The home page's follow tab: the works of the users followed as a grid of cards, under the
 * follow selector (a tap on the selected follow tab opens it: recommended, latest, friends only or
 * same city), whose mode the list is loaded in. Its presenters share the selector's state through
 * the providers below.
 */
public class HomeFollowFragment extends HomeHotFragment {
    /**
     * A BehaviorSubject replays its latest action to a new subscriber, so the subscription in
     * onViewCreated also sees an action sent before it.
     */
    @Provider("FOLLOW_SELECTOR_ACTION_DISPATCHER")
    public final BehaviorSubject<FollowSelectorAction> actionDispatcher = BehaviorSubject.create();
    /**
     * Starts at the mode returned by FollowSelectorUtils.getSelectedMode.
     */
    @Provider("FOLLOW_SELECTOR_CURRENT_SELECTED_TAB")
    public final ObservableField<FollowSelectorMode> currentSelectedTab = new ObservableField<>(FollowSelectorUtils.getSelectedMode());
    /** Whether the selector panel is open. */
    @Provider("FOLLOW_SELECTOR_STATUS")
    public final ObservableField<Boolean> selectorStatus = new ObservableField<>(false);
    /**
     * Computed once from the initial mode; nothing in this class updates it when
     * currentSelectedTab changes.
     */
    @Provider("FOLLOW_SELECTOR_IS_DEFAULT_RANK")
    public final ObservableField<Boolean> defaultRank = new ObservableField<>(currentSelectedTab.value == FollowSelectorMode.DEFAULT_RANK);
    /**
     * A copy-on-write set lets listeners add or remove themselves during the loops in onPageSelect
     * and onPageUnSelect, and it keeps a duplicate listener only once.
     */
    @Provider("FRAGMENT_SELECT_LISTENER")
    public final Set<FollowSelectListener> selectListeners = new CopyOnWriteArraySet<>();
    @Provider("HOST_PLAY_STATE_MENU_SLIDE")
    public final MenuSlideState menuSlideState = new MenuSlideState(this);
    public Disposable panelSubscription;
    public Disposable modeSubscription;
    /**
     * The second argument is true only strictly between closed (0) and open (1). For example, an
     * offset of 0.4 reports sliding with the previous opened flag, while opened and closed report
     * a settled state.
     */
    public final SlidingPaneLayout.PanelSlideListener slideListener = new SlidingPaneLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            menuSlideState.onSlide(menuSlideState.isOpened(), slideOffset > 0f && slideOffset < 1f);
        }

        @Override
        public void onPanelOpened(View panel) {
            menuSlideState.onSlide(true, false);
        }

        @Override
        public void onPanelClosed(View panel) {
            menuSlideState.onSlide(false, false);
        }
    };

    /** The follow list was loaded again from its top. */
    public static class HomeItemRefreshSuccessEvent {
    }

    @Override
    public HomeTab getTab() {
        return HomeTab.FOLLOW;
    }

    @Override
    public int getPageId() {
        return 16;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_follow_fragment;
    }

    @Override
    public j.a.a.paging.PagedList<?, QPhoto> onCreatePageList() {
        // getPageList casts the base list back to this type, so it relies on this method returning
        // a FollowFeedPageList.
        return new FollowFeedPageList(this);
    }

    @Override
    public FollowFeedPageList getPageList() {
        return (FollowFeedPageList) super.getPageList();
    }

    /** Loads the list again from its top. */
    public void refreshPage() {
        // Scrolling first means the reloaded first page is shown from its top.
        scrollToTop();
        getPageList().refresh();
    }

    @Override
    public void initPresenters() {
        // The base presenters come first; the selector presenters then reach the shared state
        // through the providers.
        super.initPresenters();
        presenterManager.add(new FollowSelectorPresenter());
        presenterManager.add(new FollowSelectorTabPresenter());
        presenterManager.add(new FollowSelectorGuidePresenter());
        presenterManager.add(new FeedRemovePresenter());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View panel = view.findViewById(R.id.selector_tabs);
        // The panel opens when asked to expand and closes when asked to collapse.
        panelSubscription = actionDispatcher.subscribe(action -> {
            // Any other action returns early, leaving the panel, padding and status as they were.
            boolean open;
            if (action == FollowSelectorAction.SMOOTH_EXPAND || action == FollowSelectorAction.BEGIN_EXPAND) {
                open = true;
            } else if (action == FollowSelectorAction.SMOOTH_COLLAPSE || action == FollowSelectorAction.IMMEDIATE_COLLAPSE
                    || action == FollowSelectorAction.COMPLETE_COLLAPSE) {
                open = false;
            } else {
                return;
            }
            panel.setVisibility(open ? View.VISIBLE : View.GONE);
            // While open, the padding pushes the content below the panel by the selector's height;
            // it returns to 0 when closed.
            view.setPadding(0, open ? FollowSelectorUtils.getSelectorHeight(this) : 0, 0, 0);
            selectorStatus.value = open;
            // Observers of selectorStatus are told through notifyChanged once the value is set.
            selectorStatus.notifyChanged();
        });
        // A mode picked in the selector leaves the list invalidated (FollowSelectorTabPresenter):
        // once the pick is handled, the list loads again in that mode, from its top.
        modeSubscription = currentSelectedTab.changes().subscribe(mode -> view.post(() -> {
            // If the list is not invalidated, a mode change leaves it as it is.
            if (getPageList().tracker.invalidated) {
                refreshPage();
            }
        }));
        // The slide listener is registered only when the parent implements TabCheckEvent, and
        // onDestroyView removes it under the same check.
        if (getParentFragment() instanceof TabCheckEvent) {
            ((TabCheckEvent) getParentFragment()).getTabSwitchCallback().addSlideListener(slideListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a teardown where onViewCreated never set the subscriptions.
        if (panelSubscription != null) {
            panelSubscription.dispose();
        }
        if (modeSubscription != null) {
            modeSubscription.dispose();
        }
        if (getParentFragment() instanceof TabCheckEvent) {
            ((TabCheckEvent) getParentFragment()).getTabSwitchCallback().removeSlideListener(slideListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        for (FollowSelectListener listener : selectListeners) {
            listener.onFragmentSelected();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        for (FollowSelectListener listener : selectListeners) {
            listener.onFragmentUnSelected();
        }
        // Leaving the page closes an open selector.
        if (Boolean.TRUE.equals(selectorStatus.value)) {
            actionDispatcher.onNext(FollowSelectorAction.IMMEDIATE_COLLAPSE);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The "provider" tag returns a new FieldAccessor on each call; any other tag returns null.
        return "provider".equals(tag) ? new FieldAccessor() : null;
    }
}
