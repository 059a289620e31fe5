/*
 * Shows a one-time guide bubble over the follow tab for the follow selector. On bind, if the
 * persisted flag is unset, a fragment-select listener and a list observer are attached. The select
 * listener removes itself and shows the bubble once shouldShowGuide passes. A list load dismisses
 * any bubble, and a finished or failed load adds the listener back. A successful show persists the
 * flag, marks guideShown and sets the static HomePostPromotionBubbleController.bubbleShowing.
 * onDestroy clears that static flag only when guideShown is set.
 */
package app.follow.selector;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;
import com.yxcorp.gifshow.widget.HomePostPromotionBubbleController;

import app.bubble.GuideBubbleDialog;
import app.event.LogoutEvent;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHelper;
import app.follow.common.FollowPreferences;
import app.follow.selector.mode.FollowSelectorUtils;
import app.fragment.FollowSelectListener;
import app.fragment.PageSelectable;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.main.core.splash.SameCityGuideSetting;
import app.singleton.SingletonRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowSelectorGuidePresenter extends PresenterManager implements InjectorProvider {

    @Inject("FRAGMENT")
    public HomeFollowFragment homeFragment;
    @Inject("FRAGMENT_SELECT_LISTENER")
    public Set<FollowSelectListener> selectListeners;

    /**
     * Kept in one fixed instance so the same object can be added to and removed from the shared
     * listener set.
     */
    public final FollowSelectListener selectListener = new FollowSelectListener() {
        @Override
        public void onFragmentSelected() {
            if (shouldShowGuide()) {
                // 移除监听器，避免重复响应
                selectListeners.remove(this);
                showGuide();
            }
        }

        @Override
        public void onFragmentUnSelected() {
            // Leaving the fragment detaches the listener. The next finished or failed load re-adds
            // it.
            if (selectListeners.contains(this)) {
                selectListeners.remove(this);
            }
        }
    };

    public GuideBubbleDialog guideBubble;
    public final ListStateListener refreshListener = new ListStateListener<BaseFeed>() {
        @Override
        public void onLoading(boolean firstPage) {
            // Any page starting to load dismisses the current bubble and drops the reference.
            if (guideBubble != null) {
                guideBubble.dismiss(false);
            }
            guideBubble = null;
        }

        @Override
        public void onLoaded(PagedList<?, BaseFeed> list, boolean firstPage) {
            // Set semantics mean re-adding on every load never registers the listener twice.
            selectListeners.add(selectListener);
        }

        @Override
        public void onFailed(Throwable e, boolean firstPage) {
            selectListeners.add(selectListener);
        }
    };
    public boolean guideShown;

    @Override
    public void onBind() {
        // Both registrations are skipped once the guide has been shown in an earlier session.
        if (!hasShownGuide()) {
            selectListeners.add(selectListener);
            ((BasePagedList) homeFragment.getPageList()).addObserver(refreshListener);
        }
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        selectListeners.remove(selectListener);
        ((BasePagedList) homeFragment.getPageList()).removeObserver(refreshListener);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        // Clears the shared flag on destroy only when this presenter set it.
        if (guideShown) {
            HomePostPromotionBubbleController.bubbleShowing = false;
        }
    }

    public boolean shouldShowGuide() {
        // Walks up from homeFragment through its parents. Any PageSelectable fragment on the way,
        // including homeFragment itself, that is not selected blocks the guide. For example,
        // homeFragment selected but a parent not selected gives false.
        boolean isPageSelect = true;
        Fragment p = homeFragment;
        while (p != null) {
            if (p instanceof PageSelectable) {
                if (!((PageSelectable) p).isPageSelect()) {
                    isPageSelect = false;
                    break;
                }
            }
            p = p.getParentFragment();
        }
        // The guide also needs the selector enabled, no same-city guide on screen, and the
        // persisted flag unset.
        return isPageSelect && FollowSelectorUtils.isSelectorEnabled() &&
                !SingletonRegistry.get(SameCityGuideSetting.class).isGuideShowing() && !hasShownGuide();
    }

    public final boolean hasShownGuide() {
        // Reads the persisted "has_shown_follow_selector_guide" boolean, with false as the
        // default.
        return CommonHelper.getBoolean("user", new StringBuilder(), "has_shown_follow_selector_guide", FollowPreferences.preferences, false);
    }

    public void showGuide() {
        IconifyRadioButtonNew radioButton = (IconifyRadioButtonNew) HomeTabHelper.from(homeFragment).getTab(
                HomeTab.FOLLOW).tabView;
        // Returning here records nothing, so a later selection after a reload can try again.
        if (radioButton == null) {
            return;
        }
        // Skipped while any bubble holds the shared bubbleShowing flag.
        if (HomePostPromotionBubbleController.bubbleShowing) {
            return;
        }

        guideBubble = GuideBubbleDialog.show(radioButton, ResourceHelper.getString(2131691314), false, 0, 0,
                "FollowSelectorGuidePresenter", GuideBubbleDialog.BubbleStyle.BLACK, 3000L);
        // A null dialog means nothing was shown, so the flag is not persisted.
        if (guideBubble == null) {
            return;
        }
        guideBubble.priority = 1;
        guideBubble.listener = GuideBubbleListener.INSTANCE;
        // Persisted only after the bubble exists. From then on hasShownGuide returns true and
        // onBind stops attaching the listeners.
        CommonHelper.putBoolean("user", new StringBuilder(), "has_shown_follow_selector_guide", FollowPreferences.preferences.edit(), true);
        guideShown = true;
        // guideShown records that this presenter set the shared flag, so onDestroy clears it only
        // in that case.
        HomePostPromotionBubbleController.bubbleShowing = true;
    }

    @Override
    public Object getObjectByTag(String tagName) {
        if (tagName.equals("injector")) {
            return new SelectorGuideInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tagName) {
        Map<Class, Object> filedMap = new HashMap<>();
        if (tagName.equals("injector")) {
            filedMap.put(FollowSelectorGuidePresenter.class, new SelectorGuideInjector());
        } else {
            filedMap.put(FollowSelectorGuidePresenter.class, null);
        }
        return filedMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // After logout, guideShown is false, so onDestroy no longer resets the shared
        // bubbleShowing flag.
        guideShown = false;
    }

}
