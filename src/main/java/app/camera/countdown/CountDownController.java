/*
 * Runs the countdown toggle on the camera record screen and keeps the shared countdown flag in
 * CommonHelper in step with the button's selected state. onCreate may seed the flag from an intent
 * extra, and onViewCreated then finds the button, copies the flag onto it and binds clicks.
 * Clicks, EventBus events, effect changes and onResume all write the flag and the view together.
 * While an effect demands a default countdown, the user's earlier setting is held in needCountDown
 * and put back once no such effect is active.
 */
package app.camera.countdown;

import android.content.Intent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.camera.bubble.RecordBubble;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.sidebar.SideBarViewBinder;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;

import app.helper.CommonHelper;
import app.base.view.SideBarClickHelper;
import app.config.RemoteConfig;
import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.popup.BasePopup;
import app.platform.library.widget.popup.toast.PopupToast;
import app.main.core.camera.bubble.RecordBubbleType;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.main.core.camera.record.CameraLogger;
import app.camera.effects.ItemStyleProvider;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.camera.effects.controller.BaseCameraController;
import app.main.core.camera.record.event.CountDownStatusEvent;
import app.album.slideup.RecordStatusEvent;
import app.main.core.camera.record.sidebar.SideBarInfo;
import app.main.core.camera.record.sidebar.SideBarInfoProvider;
import app.capture.effect.EffectDescriptionListener;
import app.main.core.magic.effect.material.proxy.MaterialProxy;
import app.live.tab.icon.RecordType;
import app.post.ResourceHelper;
import app.core.utility.Logger;
import app.util.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 倒计时按钮的Presenter
 */
public class CountDownController extends BaseCameraController implements EffectDescriptionListener, ItemStyleProvider {

    public PopupToast countDownToast;
    /**
     * Null means no setting is saved; a non-null value is the user's flag from before an effect
     * forced the countdown on.
     */
    public Boolean needCountDown;
    @Nullable
    public RecordBubbleManager bubbleManager;
    @Nullable
    public View countDownView;
    public SideBarInfo sideBarInfo;

    public CountDownController(@NonNull RecordType recordType, @NonNull RecordFragmentContext recordFragmentContext) {
        super(recordType, recordFragmentContext);
        if (recordFragmentContext instanceof SideBarInfoProvider) {
            sideBarInfo = ((SideBarInfoProvider) recordFragmentContext).getSideBarInfo();
        }
        // Every new controller starts with the shared flag off, so only the intent extra read in
        // onCreate or later user actions turn it on.
        CommonHelper.setNeedCountDown(false);
    }

    /**
     * 标记倒计时弹窗已展示
     */
    public static void logCountDownTipShown(BasePopup clientEventParam) {
        // Once this preference is written, shouldShowCountDownTip returns false for good; the
        // popup argument is not read.
        CommonHelper.preferences.edit().putBoolean("IsCountDownTipShown", true).apply();
    }

    /**
     * 如果倒计时提示仍在显示则将其关闭
     */
    public void stopCountDown() {
        if (countDownToast != null && countDownToast.isShowing()) {
            countDownToast.dismiss();
        }
    }

    public boolean shouldShowCountDownTip() {
        // The tip shows in mode 0, or in mode 1 when applyDefaultCheck passes and the remote flag
        // is off; in both cases the guide must not be disabled and the tip must not already be
        // recorded. For example, in mode 2 it never shows.
        return ((applyDefaultCheck() && PostExperimentUtils.getCountDownTipMode() == 1 && !RemoteConfig.getBoolean("enableScanADR"))
                || PostExperimentUtils.getCountDownTipMode() == 0) && !cameraContext.guideState.disabled &&
                !CommonHelper.preferences.getBoolean("IsCountDownTipShown", false);
    }

    public void showCountDownBubble() {
        // The manager comes from onCreate, and the anchor may still be null if onViewCreated found
        // no button.
        if (bubbleManager != null) {
            RecordBubble bubble = new RecordBubble(RecordBubbleType.COUNT_DOWN_CLOSE);
            bubble.anchorView = countDownView;
            bubble.position = BubblePosition.LEFT;
            bubble.layoutRes = 2131493133;
            bubble.setText(2131696609);
            bubble.callback = new CountDownBubbleCallback(this);
            bubble.showListener = CountDownController::logCountDownTipShown;
            bubbleManager.show(bubble);
        }
    }

    @Override
    public void updateEffectDescription(@Nullable EffectDescription description, EffectSlot type) {
        EffectDescriptionListener.super.updateEffectDescription(description, type);
    }

    @Override
    public void updateCurrentStatus(CurrentStatus currentStatus) {
        // This reports false when the button is missing or unselected, including on pages where
        // countdown is disabled.
        boolean selected = true;
        if (countDownView == null || !countDownView.isSelected()) {
            selected = false;
        }
        currentStatus.countDownEnabled = selected;
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        bubbleManager = cameraContext.getBubbleManager();
        // The flag changes only when the extra is present, and a missing boolean falls back to the
        // current flag.
        if (CommonUtils.hasExtra(intent, "key_count_down_enable")) {
            CommonHelper.setNeedCountDown(CommonUtils.getBooleanExtra(intent, "key_count_down_enable", CommonHelper.isNeedCountDown()));
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        SideBarInfo info = sideBarInfo;
        View sideBarView = null;
        SideBarViewBinder sideBarViewBinder = info == null ? null : info.viewBinder;
        if (sideBarViewBinder != null) {
            sideBarView = sideBarViewBinder.contentView;
        }

        // The lookup gets the sidebar content view, which is null when there is no sidebar binder,
        // together with the page root.
        countDownView = AnimationUtils2.findViewById(sideBarView, view, 2131297957);
        // On disabled pages the reference stays set, but the button gets no rotation, no click
        // handler and no event registration.
        if (cameraContext.getPageConfig().countDownDisabled) {
            return;
        }

        if (countDownView != null) {
            cameraContext.rotationController.addRotationView(countDownView);
            countDownView.setSelected(CommonHelper.isNeedCountDown());
            SideBarInfo currentInfo = sideBarInfo;
            SideBarClickHelper.bindClick(currentInfo == null ? null : currentInfo.viewBinder, countDownView, this::onCountDownClick);
            // The guard keeps a repeated onViewCreated from registering twice, since EventBus
            // throws on a duplicate registration.
            if (!(EventBus.getDefault().isRegistered(this))) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public void onCountDownClick(View view) {

        CameraLogger.logClick(406, "click_count_down", null);
        // The click flips the current selection. For example, an unselected button gives true, a
        // toast built with "3", and both the flag and the view set to true. This handler is bound
        // only when countDownView is non-null.
        boolean needCountDown = !countDownView.isSelected();
        String result;
        if (needCountDown){
            result=ResourceHelper.formatString(2131690545,"3");
        }else {
            result=ResourceHelper.getString(2131690544);
        }

        PopupToast.Builder builder = PopupToast.builder();
        builder.layoutRes = 2131493314;
        builder.duration = 2000;
        builder.text = result;
        builder.showCallback = null;
        builder.dismissCallback = null;
        builder.setBackgroundColorRes(android.R.color.transparent);

        // Keeping the toast lets stopCountDown dismiss it later.
        countDownToast = PopupToast.show(builder);

        CommonHelper.setNeedCountDown(needCountDown);
        Logger.info("CountDownBtnController", "mCountDownBtn onclick mNeedCountDown : " + needCountDown);
        countDownView.setSelected(needCountDown);

        // A manual choice drops any saved setting, so a later effect change won't overwrite what
        // the user picked.
        this.needCountDown = null;

    }

    public final void setCountDownState(boolean needCountDown) {
        // Without a button, neither the flag nor the view changes.
        if (countDownView != null) {
            CommonHelper.setNeedCountDown(needCountDown);
            countDownView.setSelected(needCountDown);
        }
    }

    @Override
    @StringRes
    public int getTitleRes() {
        return ItemStyleProvider.super.getTitleRes();
    }

    @Override
    public int getLayoutRes() {
        return 2131493313;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopCountDown follows so the toast doesn't stay on screen after the view is gone.
        EventBus.getDefault().unregister(this);
        stopCountDown();
    }

    /**
     * 特效要求默认倒计时时暂存原开关状态，之后再恢复
     */
    @Override
    public void onEffectDescriptionUpdated(@Nullable EffectDescription oldDescription, EffectSlot type) {

        MaterialProxy materialProxy = this.materialProxy;
        if (materialProxy != null) {
            // This is true only for a non-null description whose default countdown is set while
            // the proxy has an effect.
            boolean availableEffect = oldDescription == null || !materialProxy.hasEffect() ? false : oldDescription.getDefaultCountdown();

            if (availableEffect) {
                // The setting is saved only once, so a second forcing effect keeps the original
                // value. For example, with the user flag false, a forcing effect saves false and
                // turns countdown on, and the next non-forcing effect puts back false and clears
                // the saved value.
                if (needCountDown == null) {
                    needCountDown = CommonHelper.isNeedCountDown();
                }
                setCountDownState(true);
            } else if (needCountDown != null) {
                setCountDownState(needCountDown);
                needCountDown = null;
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordStatusEvent popEvent) {

        // Only this one type and status pair dismisses the toast; every other record status event
        // is ignored.
        if (popEvent.type == 1 && popEvent.status == 4) {
            stopCountDown();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountDownStatusEvent event) {


        boolean needCountDown = event.needCountDown;
        Logger.info("CountDownBtnController", "onEventMainThread CountDownStatusEvent setNeedCountDown" + needCountDown);
        // Because this goes through setCountDownState, it has no effect when there is no button,
        // and it leaves the saved setting untouched.
        setCountDownState(needCountDown);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownView != null) {
            // The shared flag is the source of truth, and the view is re-synced from it on every
            // resume.
            boolean needCountDown = CommonHelper.isNeedCountDown();
            countDownView.setSelected(needCountDown);
            Logger.info("CountDownBtnController", "onResume mCountDownBtn mNeedCountDown : " + needCountDown);
        }
    }

    @Override
    @DrawableRes
    public int getIconRes() {
        return ItemStyleProvider.super.getIconRes();
    }
}
