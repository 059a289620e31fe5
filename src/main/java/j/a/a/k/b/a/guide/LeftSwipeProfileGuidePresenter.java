/*
 * Decides when to show the guide that prompts a left swipe into the author's profile, driven by
 * EventBus events. Following someone schedules the guide 1600 ms later, a like shows it at once,
 * and a completed left swipe marks it as shown for good. Every show path passes through
 * canShowGuide, which needs the guide unshown, a detail page not opened from a profile, and a
 * logged-in user. onCreate and onDestroy pair the bus registration, and onUnbind cancels a pending
 * scheduled show.
 */
package j.a.a.k.b.a.guide;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import j.a.a.f8.d6.GuideDialog;
import app.reco.tag.follow.FollowEvent;
import app.detail.log.LogListener;
import j.a.a.k3.LeftSwipeEvent;
import j.a.a.q5.PhotoLikeEvent;
import app.utility.ThreadUtils;
import app.prefs.provider.FilterPreferences;
import app.prefs.provider.ServiceProvider;
import j.e0.m.b0.u.BackFlowUserInfo;
import j.e0.t.c.l.c.GuidePanel;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提示左滑进入个人主页
 */
@WholeView
public class LeftSwipeProfileGuidePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PhotoDetailParam detailParam;

    @SuppressWarnings("unused")
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    /**
     * One stored Runnable, so that removeCallbacks cancels exactly the post made by the follow
     * handler.
     */
    public final Runnable showGuideRunnable = this::triggerGuide;

    /**
     * Returns false when no back-flow record exists; otherwise it is true only while the back-flow
     * flag is unstored and mIsBackFlowUser is set.
     */
    public boolean isBackFlowGuideNeeded() {
        BackFlowUserInfo userInfo = ServiceProvider.get(BackFlowUserInfo.class);
        if (userInfo == null) {
            return false;
        } else {
            return !FilterPreferences.PREFERENCES.getBoolean("has_left_swipe_to_profile_guide_shown_for_back_flow_user", false)
                    && userInfo.mIsBackFlowUser;
        }
    }

    /**
     * 记录左滑引导已展示，后续不再提示左滑
     */
    public void markSwipeGuideShown() {
        // Once this general flag is set, canShowGuide returns false from then on; the back-flow
        // flag is written only while it is still needed.
        FilterPreferences.setLeftSwipeProfileGuideShown(true);
        if (isBackFlowGuideNeeded()) {
            CommonHelper.savePrefBoolean(FilterPreferences.PREFERENCES, "has_left_swipe_to_profile_guide_shown_for_back_flow_user", true);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        ThreadUtils.UI_HANDLER.removeCallbacks(showGuideRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // canShowGuide is checked when the post is made. triggerGuide checks it again 1600
        // ms later.
        if (event.user.getFollowStatus() == User.FollowStatus.FOLLOWING && canShowGuide()) {
            // 关注后延迟1.6s显示左滑进入个人主页的引导
            ThreadUtils.UI_HANDLER.removeCallbacks(showGuideRunnable);
            // Removing the old post first keeps at most one show pending: two follows 1 s apart
            // give a single show 1600 ms after the second follow.
            ThreadUtils.UI_HANDLER.postDelayed(showGuideRunnable, 1600L);
        }
    }

    public void triggerGuide() {
        if (canShowGuide()) {
            showGuide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LeftSwipeEvent event) {
        // Only a swipe that actually happened marks the guide as shown; showGuide itself never
        // sets the flag.
        if (event.swiped) {
            // 用户已左滑进入过，后续不再提示其左滑
            markSwipeGuideShown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoLikeEvent event) {
        // A like shows the guide at once and cancels any show queued by a follow, so a follow
        // followed by a like gives one show, not two.
        if (event.photo != null && event.photo.isLiked() && canShowGuide()) {
            // 点赞后显示左滑进主页的提示
            ThreadUtils.UI_HANDLER.removeCallbacks(showGuideRunnable);
            showGuide();
        }
    }

    /**
     * 检测是否可以显示左滑引导弹层
     * 已提示过，或 来自个人页的详情页， 或 当前不是登录状态时不显示
     */
    public final boolean canShowGuide() {
        // The preference is read on every call, so marking the guide as shown takes effect at
        // once; detailParam has to be injected before any event arrives.
        return !FilterPreferences.isLeftSwipeProfileGuideShown() && !detailParam.getDetailCommonParam().isFromProfile() && QCurrentUser.ME.isLogined();
    }

    public final void showGuide() {
        // 显示左滑进主页提示弹层动画
        GuideDialog dialog = new GuideDialog(getActivity());
        // Type -1 and the style are applied before the view creator and the listener are set; the
        // panel returned by show() is not stored.
        dialog.setType(-1);
        dialog.applyStyle();
        ((GuidePanel.Builder) dialog).viewCreator = new LeftSwipeDismissListener();
        ((GuidePanel.Builder) dialog).visibilityListener = new LeftSwipeClickListener();
        dialog.build().show();

    }

    /**
     * All three callbacks are empty, so showing, clicking or dismissing the panel triggers nothing
     * in this presenter.
     */
    class LeftSwipeClickListener implements GuidePanel.PanelListener {

        @Override
        public void onPanelShow() {
        }

        @Override
        public void onPanelClick() {
        }

        @Override
        public void onPanelDismiss(boolean autoDismiss) {
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null; any tag other than "injector" gives null.
        if (tag.equals("injector")) {
            return new LeftSwipeGuideInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always a one-entry map keyed by this class, holding a new injector only for "injector".
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("injector")) {
            map.put(LeftSwipeProfileGuidePresenter.class, new LeftSwipeGuideInjector());
            return map;
        }

        map.put(LeftSwipeProfileGuidePresenter.class, null);
        return map;
    }
}
