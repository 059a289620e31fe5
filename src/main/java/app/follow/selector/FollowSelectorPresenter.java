/*
 * Drives the triangle indicator on the follow home tab and the expand/collapse selector it
 * controls. Shared state arrives by injection: an action subject that this class both listens to
 * and emits on, observable fields for the selected mode and selector status, the menu slide state
 * and the host fragment. onCreate builds the two rotation animators. onBind registers listeners,
 * which onUnbind removes, and subscribes to the collapse, action and selection streams. Clicks,
 * page loads and bus events become actions, and the animators turn these into 0–180 degree
 * rotations while emitting begin and complete actions.
 */
package app.follow.selector;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.View;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;

import app.main.client.relation.FollowEvents;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHelper;
import app.feed.exposure.HomeUiModeManager;
import app.follow.common.FollowSelectorErrorHandler;
import app.follow.selector.mode.FollowSelectorMode;
import app.follow.selector.mode.FollowSelectorUtils;
import app.fragment.FollowSelectListener;
import app.core.main.log.FollowStateSource;
import j.a.a.listeners.BackPressListener;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import j.a.a.l3.a.AnimatorUtils;
import app.inject.InjectorProvider;
import app.mvps.core.presenter.state.field.ObservableField;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class FollowSelectorPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Milliseconds, the unit setDuration takes; used by both animators.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Shared through injection: tab clicks, page-load results and the animator listeners push
     * actions into it, and the filtered subscription in onBind reacts to the expand and collapse
     * requests.
     */
    @Inject("FOLLOW_SELECTOR_ACTION_DISPATCHER")
    public BehaviorSubject<FollowSelectorAction> actionDispatcher;
    public ValueAnimator collapseAnimator;
    /**
     * False until a page load finishes; set true after a non-empty load and false after an empty
     * one, and onTabClick does nothing while it is false.
     */
    public boolean selectorEnabled;
    @Inject("FOLLOW_SELECTOR_CURRENT_SELECTED_TAB")
    public ObservableField<FollowSelectorMode> currentSelectedTab;
    @Inject("FOLLOW_SELECTOR_STATUS")
    public ObservableField<Boolean> selectorStatus;
    @Inject("FRAGMENT_SELECT_LISTENER")
    public Set<FollowSelectListener> selectListeners;
    @Inject("HOST_PLAY_STATE_MENU_SLIDE")
    public MenuSlideState menuSlideState;
    @Inject("FRAGMENT")
    public HomeFollowFragment fragment;
    /**
     * Cached tab view found lazily by getTriangleView; many methods cast and use it directly, so
     * they rely on onBind having found it.
     */
    public IconifyRadioButtonNew triangleView;

    public ValueAnimator expandAnimator;

    /**
     * Collapses an open selector while the menu is sliding, and always returns false.
     */
    public final BackPressListener backPressInterceptor = this::shouldAutoCollapse;

    public final ListStateListener pageListener = new PageListObserver();

    public final FollowSelectListener selectListener = new TabSelectListener();

    /**
     * The four registrations happen before the triangle lookup, so they take place even when no
     * triangle view is found; in that case the stream subscriptions and the initial styling are
     * skipped. Each subscription is added to the inherited disposable container.
     */
    @Override
    public void onBind() {
        EventBusHelper.register(this);
        fragment.getPageList().addObserver(pageListener);
        ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressInterceptor);
        selectListeners.add(selectListener);

        triangleView = getTriangleView();
        if (triangleView == null) {
            return;
        }

        // Every false value from the follow-state source becomes an immediate collapse action.
        Disposable b = new FollowStateSource(fragment)
                .observe()
                .filter(value -> !value)
                .subscribe(this::onSelectorCollapse, FollowSelectorErrorHandler.INSTANCE);
        disposable.add(b);

        // From this stream, only SMOOTH_EXPAND, SMOOTH_COLLAPSE and IMMEDIATE_COLLAPSE reach
        // onActionEvent. The BEGIN and COMPLETE actions this presenter emits are ignored here.
        b = actionDispatcher.filter(action -> action == FollowSelectorAction.SMOOTH_COLLAPSE
                        || action == FollowSelectorAction.SMOOTH_EXPAND
                        || action == FollowSelectorAction.IMMEDIATE_COLLAPSE)
                .subscribe(this::onActionEvent, FollowSelectorErrorHandler.INSTANCE);
        disposable.add(b);

        // Both true and false emissions pass, so this subscription shows or hides the triangle
        // through onSelectorStatusChanged.
        b = new FollowObservable(fragment)
                .observeSelected()
                .subscribe(this::onSelectorStatusChanged, FollowSelectorErrorHandler.INSTANCE);
        disposable.add(b);

        // Applies the initial colour, tab click handler and visibility at bind time.
        updateTriangleStyle();
        updateTriangleVisibility();
    }

    @Override
    public void onCreate() {
        // Built up front; onActionEvent and playCollapseAnimation rebuild either one if it has
        // been cleared to null.
        expandAnimator = createExpandAnimator();
        collapseAnimator = createCollapseAnimator();
    }

    @Override
    public void onUnbind() {
        // Undoes the four registrations made at the start of onBind, in the same order.
        EventBusHelper.unregister(this);
        fragment.getPageList().removeObserver(pageListener);
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressInterceptor);
        selectListeners.remove(selectListener);
    }

    /**
     * Queries the follow tab only while the cache is null, so later calls return the first view
     * found; the result can still be null.
     */
    public final IconifyRadioButtonNew getTriangleView() {
        if (triangleView == null) {
            triangleView = (IconifyRadioButtonNew) HomeTabHelper
                    .of(fragment)
                    .findTab(HomeTab.FOLLOW)
                    .getView();
        }
        return triangleView;
    }

    /**
     * Only ever shows the triangle, and only while the follow page is selected; hiding is left to
     * resetTabState and onSelectorStatusChanged.
     */
    public final void updateTriangleVisibility() {
        if (!((HomeItemFragment) fragment).isPageSelected()) {
            return;
        }
        ((IconifyTextViewNew) triangleView).showTriangle();
    }

    /**
     * Hides the triangle and rebinds the follow tab's click to a plain page refresh in place of
     * onTabClick; this is used on logout and when the feature flag is off. Does nothing if no
     * triangle view is found.
     */
    public final void resetTabState() {
        if (getTriangleView() != null) {
            ((IconifyTextViewNew) getTriangleView()).hideTriangle();
            HomeTabHelper.of(fragment).findTab(HomeTab.FOLLOW).setOnClickListener(this::onRefreshClick);
        }
    }

    /**
     * Animates a fraction from 0 to 1, which updateExpandRotation maps to 0–180 degrees; its
     * listener emits BEGIN_EXPAND at start and COMPLETE_EXPAND at end, and nothing on cancel.
     */
    public final ValueAnimator createExpandAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this::updateExpandRotation);
        animator.addListener(new ExpandAnimatorListener());
        return animator;
    }

    /**
     * Same fraction range, but updateRotation maps it to 180 down to 0 degrees; it emits
     * BEGIN_COLLAPSE and COMPLETE_COLLAPSE.
     */
    public final ValueAnimator createCollapseAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this::updateRotation);
        animator.addListener(new CollapseAnimatorListener());
        return animator;
    }

    private class ExpandAnimatorListener implements Animator.AnimatorListener {
        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
            actionDispatcher.onNext(FollowSelectorAction.COMPLETE_EXPAND);
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
            actionDispatcher.onNext(FollowSelectorAction.BEGIN_EXPAND);
        }
    }

    private class CollapseAnimatorListener implements Animator.AnimatorListener {
        CollapseAnimatorListener() {
        }

        public void onAnimationEnd(Animator animation) {
            actionDispatcher.onNext(FollowSelectorAction.COMPLETE_COLLAPSE);
        }

        public void onAnimationStart(Animator animation) {
            actionDispatcher.onNext(FollowSelectorAction.BEGIN_COLLAPSE);
        }

        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Home UI mode 2 gets one triangle colour and every other mode the other. The method then sets
     * full alpha, a 1 dp radius and a normal typeface with fake bold, and points the tab click
     * back at onTabClick.
     */
    public final void updateTriangleStyle() {
        if (HomeUiModeManager.getInstance().getCurrentHomeUiMode(fragment) == 2) {
            ((IconifyTextViewNew) triangleView).setTriangleColor(ResourceHelper.getColor(2131102728));
        } else {
            ((IconifyTextViewNew) triangleView).setTriangleColor(ResourceHelper.getColor(2131101495));
        }
        ((IconifyTextViewNew) triangleView).setTriangleAlpha(1.0F);
        ((IconifyTextViewNew) triangleView).setTriangleRadius(ResourceHelper.dpToPx(1.0F));
        ((IconifyTextViewNew) triangleView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((IconifyTextViewNew) triangleView).getTextPaint().setFakeBoldText(true);
        HomeTabHelper.of(fragment).findTab(HomeTab.FOLLOW).setOnClickListener(this::onTabClick);
    }

    /**
     * At fraction 0.25 the angle is 180 × 0.75 = 135 degrees, and it reaches 0 when the animation
     * ends.
     */
    public void updateRotation(ValueAnimator animator) {
        ((IconifyTextViewNew) triangleView).setRotateDegrees(
                180.0F * (1 - animator.getAnimatedFraction())
        );
    }

    /**
     * With the feature flag on, restores the selector styling and click handling; otherwise it
     * falls back to the refresh-only tab.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        if (FollowSelectorUtils.isFeatureEnabled()) {
            updateTriangleStyle();
            updateTriangleVisibility();
            return;
        }
        resetTabState();
    }

    @SuppressWarnings({"RedundantSuppression", "unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        resetTabState();
    }

    /**
     * IMMEDIATE_COLLAPSE snaps the triangle to 0 degrees without emitting begin or complete
     * actions. SMOOTH_EXPAND is ignored while an expand is running, so a repeat request cannot
     * restart it from 0. Any other action falls through the switch with no effect.
     */
    public void onActionEvent(FollowSelectorAction action) throws Exception {
        switch (action) {
            case IMMEDIATE_COLLAPSE:
                ((IconifyTextViewNew) triangleView).setRotateDegrees(0);
                break;
            case SMOOTH_EXPAND:
                if (expandAnimator != null && expandAnimator.isRunning()) {
                    return;
                }
                if (expandAnimator == null) {
                    expandAnimator = createExpandAnimator();
                }
                expandAnimator.start();
                break;
            case SMOOTH_COLLAPSE:
                playCollapseAnimation();
                break;
        }
    }

    public void onRefreshClick(View view) {
        fragment.refreshPage();
    }

    /**
     * Ignored unless the page is selected, selectorEnabled is set and no load is in progress.
     * After that the first matching case wins: an open selector collapses; friends-only mode
     * switches back to default rank, saves it, clears the current page and reloads from the top;
     * default or timeline rank only reloads from the top. The last two branches run only when the
     * selector is not enabled for this fragment; they expand a closed selector and collapse an
     * open one.
     */
    public void onTabClick(@SuppressWarnings("unused") View view) {
        if (!((HomeItemFragment) fragment).isPageSelected() || !selectorEnabled) {
            return;
        }
        if (((RecyclerFragment) fragment).loadState.loading) {
            return;
        }
        if (selectorStatus.value && FollowSelectorUtils.isSelectorEnabled(fragment)) {
            actionDispatcher.onNext(FollowSelectorAction.SMOOTH_COLLAPSE);

        } else if (currentSelectedTab.value == FollowSelectorMode.ONLY_SHOW_FRIENDS &&
                FollowSelectorUtils.isSelectorEnabled(fragment)
        ) {
            currentSelectedTab.value = FollowSelectorMode.DEFAULT_RANK;
            currentSelectedTab.notifyChanged();
            FollowSelectorUtils.saveSelectedMode();
            ((NetworkPagedList) fragment.getPageList()).currentPage = null;
            scrollToTop();
        } else if ((currentSelectedTab.value == FollowSelectorMode.DEFAULT_RANK ||
                currentSelectedTab.value == FollowSelectorMode.TIMELINE_RANK) &&
                FollowSelectorUtils.isSelectorEnabled(fragment)) {
            scrollToTop();
        } else if (!selectorStatus.value) {
            actionDispatcher.onNext(FollowSelectorAction.SMOOTH_EXPAND);
        } else {
            actionDispatcher.onNext(FollowSelectorAction.SMOOTH_COLLAPSE);
        }
    }

    /**
     * Posts the tab-refresh event, jumps the list to position 0 and refreshes the page list, in
     * that order.
     */
    public final void scrollToTop() {
        EventBus.getDefault().post(FollowEvents.TAB_REFRESH);
        ((RecyclerFragment) fragment).getRecyclerView().scrollToPosition(0);
        fragment.getPageList().refresh();
    }

    public boolean shouldAutoCollapse() {
        if (selectorStatus.value && menuSlideState.isSliding()) {
            playCollapseAnimation();
        }
        return false;
    }

    /**
     * Ignores the request while a collapse is running, and rebuilds the animator if it was
     * cleared.
     */
    public final void playCollapseAnimation() {
        if (collapseAnimator != null && collapseAnimator.isRunning()) {
            return;
        }
        if (collapseAnimator == null) {
            collapseAnimator = createCollapseAnimator();
        }
        collapseAnimator.start();
    }

    /**
     * After the filter in onBind the value is always false, so it is not read.
     */
    public void onSelectorCollapse(Boolean aBoolean) throws Exception {
        actionDispatcher.onNext(FollowSelectorAction.IMMEDIATE_COLLAPSE);
    }

    /**
     * True shows the triangle if the page is selected. False hides it, then cancels any running
     * expand before setting 0 degrees, so a late expand update cannot rotate it again.
     */
    public void onSelectorStatusChanged(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            updateTriangleVisibility();
        } else {
            ((IconifyTextViewNew) triangleView).hideTriangle();
            resetTriangleRotation();
        }
    }

    /**
     * Fraction 0.5 gives 90 degrees, and 1 gives 180, the expanded angle.
     */
    public void updateExpandRotation(ValueAnimator animator) {
        ((IconifyTextViewNew) triangleView).setRotateDegrees(
                animator.getAnimatedFraction() * 180.0F
        );
    }

    public void resetTriangleRotation() {
        AnimatorUtils.cancel(expandAnimator);
        ((IconifyTextViewNew) getTriangleView()).setRotateDegrees(0);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an injector, built anew on each call; any other tag
        // returns null.
        if (tag.equals("injector")) {
            return new FollowSelectorInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Builds a fresh map rather than extending a base map, with one entry keyed by this class:
        // an injector for "injector", otherwise null.
        HashMap objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(FollowSelectorPresenter.class, new FollowSelectorInjector());
        } else {
            objectsByTag.put(FollowSelectorPresenter.class, null);
        }
        return objectsByTag;
    }

    /**
     * After every load, an empty list expands the selector unless it is already open, disables tab
     * clicks and clears the top padding. A non-empty list enables tab clicks and, when the
     * selector is enabled and open, pads the view's top by the selector height.
     */
    public final class PageListObserver implements ListStateListener {
        public PageListObserver() {
        }

        @Override
        public void onFinishLoading(boolean firstPage, boolean isCache) {
            if (fragment.getPageList().isEmpty()) {
                if (selectorStatus.value) {
                    return;
                }
                actionDispatcher.onNext(FollowSelectorAction.SMOOTH_EXPAND);
                selectorEnabled = false;
                fragment.getView().setPadding(0, 0, 0, 0);
            } else {
                selectorEnabled = true;
                if (FollowSelectorUtils.isSelectorEnabled(fragment) && selectorStatus.value) {
                    int paddingValue = FollowSelectorUtils.getSelectorHeight(fragment);
                    fragment.getView().setPadding(0, paddingValue, 0, 0);
                }
            }
        }
    }

    /**
     * On a collapse request, performs a click on the triangle view rather than emitting an action
     * itself.
     */
    public final class TabSelectListener implements FollowSelectListener {
        @Override
        public void onCollapse() {
            ((IconifyTextViewNew) triangleView).performClick();
        }
    }
}
