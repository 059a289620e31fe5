/*
 * Shows an animated Lottie guide to back-flow users on a detail page and hides it on touch. When
 * canShowGuide holds at bind time, onBind registers a screen-touch listener, posts a fallback show
 * 11000 ms later and listens to the player. Whichever comes first, player info code 10101 or the
 * timeout, calls showGuide, which sets guideDismissed so the guide appears at most once per
 * presenter. A screen touch, a touch on the panel view or a panel click calls dismissGuide. A like
 * stores both double-tap flags, which makes canShowGuide false from then on.
 */
package j.a.a.k.b.a.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.main.touch.ScreenTouchListener;
import j.a.a.f8.d6.DialogStyle;
import j.a.a.f8.d6.GuideDialog;
import app.home.permission.ViewInflater;
import app.detail.log.LogListener;
import app.detail.player.PlayerHolder;
import app.detail.clarity.ClarityUtils;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回流用户的动画引导
 */
public class LottieGuidePresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public QPhoto photo;

    @Inject
    public PlayerHolder playerHolder;

    @SuppressWarnings("unused")
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    @Inject("DETAIL_SCREEN_TOUCH_LISTENER")
    public Set<ScreenTouchListener> screenTouchListeners;

    /**
     * Set from the value that show() returns; it stays null until the guide appears, and until
     * then dismissGuide does nothing.
     */
    public GuidePanel guidePanel;
    /**
     * Set to true just before the panel is shown, not when it is dismissed; once true,
     * canShowGuide is false for this instance.
     */
    public boolean guideDismissed = false;
    public final LottieScreenTouchListener touchListener = new LottieScreenTouchListener();
    /**
     * Fallback that shows the guide 11000 ms after bind when the player has not triggered it
     * first.
     */
    public final Runnable timeoutRunnable = this::showGuide;
    public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerInfo;


    @Override
    public void onBind() {
        // When the guide can't show at bind time nothing is registered, and the removals in
        // onUnbind then find nothing to undo.
        if (!canShowGuide())
            return;

        this.screenTouchListeners.add(touchListener);
        ThreadUtils.UI_HANDLER.postDelayed(this.timeoutRunnable, 11000L);
        playerHolder.getPlayer().addOnInfoListener(this.playerInfoListener);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        ThreadUtils.UI_HANDLER.removeCallbacks(this.timeoutRunnable);
        this.screenTouchListeners.remove(touchListener);
        playerHolder.getPlayer().removeOnInfoListener(this.playerInfoListener);
    }

    @SuppressWarnings("unused")
    public View createView(GuidePanel guidePanel, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the panel layout unattached, sends every touch on it to dismissGuide, and sets
        // the animation's repeat count to 2, so it plays three times in all.
        View rootView = ViewInflater.inflate(inflater, 2131494424, parent, false);
        rootView.setOnTouchListener(this::onTouch);
        LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(R.id.hold_to_see_quality_anim_view);
        animationView.setRepeatCount(2);
        animationView.addAnimatorListener(new LottieAnimatorListener(this));
        return rootView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        dismissGuide();
        return false;
    }

    public boolean onPlayerInfo(IMediaPlayer player, int what, int extra) {
        // Only info code 10101 triggers a show, and only while canShowGuide holds; the listener
        // returns false in every case.
        if (what == 10101 && canShowGuide()) {
            showGuide();
        }
        return false;
    }

    public final boolean canShowGuide() {
        BackFlowUserInfo userInfo = ServiceProvider.get(BackFlowUserInfo.class);
        boolean isBackFlowUser;
        if (userInfo == null) {
            isBackFlowUser = false;
        } else {
            // Same back-flow test and the same preference key as DoubleTapLikeGuidePresenter, so
            // storing that key from either presenter stops this guide.
            isBackFlowUser = !FilterPreferences.PREFERENCES.getBoolean("double_tab_like_guide_has_shown_for_back_flow_user", false)
                    && userInfo.mIsBackFlowUser && userInfo.mNoLikeInSixtyDays;
        }
        // The photo must also be a video or have a clarity value; if any check fails, for example
        // after a like has stored the flag, no show happens.
        return isBackFlowUser && !this.guideDismissed && QCurrentUser.ME.isLogined() && (this.photo.isVideoType() || ClarityUtils.getClarity(this.photo) != null);
    }

    /**
     * 显示引导弹层
     */
    public final void showGuide() {
        // Checked again because both the timer and the player can call this: the first caller
        // cancels the timer and sets guideDismissed, so a second caller returns here.
        if (!canShowGuide())
            return;

        ThreadUtils.UI_HANDLER.removeCallbacks(this.timeoutRunnable);
        this.guideDismissed = true;
        GuideDialog dialog = new GuideDialog(getActivity());
        dialog.setType(10811);
        // The LOTTIE_GUIDE style is assigned before applyStyle, so the style that is applied is
        // this one; the view comes from createView.
        dialog.style = DialogStyle.LOTTIE_GUIDE;
        dialog.applyStyle();
        ((GuidePanel.Builder) dialog).viewCreator = this::createView;
        ((GuidePanel.Builder) dialog).visibilityListener = new LottieClickListener();
        this.guidePanel = ((GuidePanel.Builder) dialog).build().show();
    }

    /**
     * 隐藏引导弹层
     */
    public void dismissGuide() {
        if (this.guidePanel != null && this.guidePanel.showing) {
            this.guidePanel.dismiss(4);
        }
    }

    /**
     * 触屏监听器
     */
    private class LottieScreenTouchListener implements ScreenTouchListener {

        @Override
        public boolean onScreenTouch(View view, MotionEvent event) {
            dismissGuide();
            return false;
        }

    }

    class LottieClickListener implements GuidePanel.PanelListener {

        @Override
        public void onPanelShow() {
        }

        @Override
        public void onPanelClick() {
            // A click on the panel dismisses it through the same path as a screen touch.
            dismissGuide();
        }

        @Override
        public void onPanelDismiss(boolean autoDismiss) {
        }
    }

    /**
     * 点赞后记录用户已有双击经验，后续不再提示
     *
     * @param event 点赞事件
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoLikeEvent event) {
        if (event.photo != null && event.photo.isLiked()) {
            // Unlike markGuideShown in the double-tap presenter, this writes the back-flow flag
            // with no condition.
            FilterPreferences.setDoubleTapLikeGuideShown(true);
            CommonHelper.savePrefBoolean(FilterPreferences.PREFERENCES, "double_tab_like_guide_has_shown_for_back_flow_user", true);
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null; any tag other than "injector" returns null.
        if (tag.equals("injector")) {
            return new LottieGuideInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always a one-entry map keyed by this class, with a new injector only for "injector".
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("injector")) {
            map.put(LottieGuidePresenter.class, new LottieGuideInjector());
            return map;
        }

        map.put(LottieGuidePresenter.class, null);
        return map;
    }
}
