/*
 * Drives the camera record page's template entrance icon: capture callbacks and
 * EnterVisibilityEvent show or hide it, and updateStyle fills it from the stored template's icon
 * URL or else from a bundled placeholder drawable, queuing the guide bubble type when needsGuide
 * holds. onIntentReceived must set bubbleManager and onViewCreated2 must find kuaiShanView before
 * the style and guide paths run, since both are used without null checks. The initialized flag is
 * set by LoadFinallyAction or WarmupCallback once an icon load ends, and hasPlaceHolder by
 * showPlaceHolder. A tap logs the click and shows a loading dialog while the plugin prepares its
 * subprocess.
 */
package app.kuaishan.enter;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.kuaishan.plugin.KuaiShanPlugin;
import com.kuaishou.gifshow.kuaishan.plugin.KuaiShanPluginImpl;
import com.yxcorp.gifshow.camera.bubble.RecordBubble;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.density.KwaiDensityAdaptActivity;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.main.core.camera.bubble.RecordBubbleType;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.camera.effects.controller.BaseCameraController;
import app.edit.draft.core.event.RecordStateEvent;
import app.post.EventBusHelper;
import app.live.tab.icon.RecordType;
import app.log.ClientLogger;
import app.core.main.model.template.FlashTemplateInfo;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.helper.CommonHelper;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.platform.config.switches.ConfigManager;
import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.popup.BasePopup;
import app.platform.ui.kit.dialog.style.LoadingStyle;
import app.shared.anim.VisibilityAnimator;
import app.shared.anim.VisibilityInterpolator;
import app.common.core.prefs.store.PreferenceHolder;
import support.data.convert.DataConverter;

import java.lang.ref.WeakReference;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.Observable;

public class KuaiShanEnterController extends BaseCameraController {
  /**
   * Set to -1 in the static block, and every capture callback passes it, so showEnter and
   * hideEnter take their immediate branch (delay below zero) unless this is changed.
   */
  public static long delayTime;
  /**
   * Built once in the static block and used by loadDrawable for each drawable load.
   */
  public static final JoinPoint.StaticPart drawableJoinPoint;
  /**
   * Set only by showPlaceHolder and reset in onViewCreated2; while true, capture state changes
   * just fade the view back in instead of rebuilding its style.
   */
  public boolean hasPlaceHolder;
  public KwaiImageView kuaiShanView;
  /**
   * Read without a null check by updateStyle, updateWithoutUrl, showGuideBubble and showBubble, so
   * onIntentReceived has to run first.
   */
  public RecordBubbleManager bubbleManager;
  /**
   * Set by showLoadingDialog and nulled by whichever of onLoadSuccess, onLoadFailed or
   * dismissLoadingDialog runs first, so the later ones do nothing.
   */
  public KuaiShanPlugin.LoadingDialog loadingDialog;

  public KuaiShanEnterController(@NonNull RecordType type, @NonNull RecordFragmentContext fragment) {
    super(type, fragment);
  }

  @Override
  public void onCaptureReset2() {
    Logger.debug("KSEnterController", "onCaptureReset() called");
    if (!isEnterDisabled()) {
      showEnter(delayTime);
    }
  }

  @Override
  public void onCaptureStart2() {
    Logger.debug("KSEnterController", "onCaptureStart() called");
    if (!isEnterDisabled()) {
      hideEnter(delayTime);
    }
  }

  @Override
  public void onCaptureStop2() {
    Logger.debug("KSEnterController", "onCaptureStop() called");
    // While recording, or with the entrance disabled, the icon stays as it is.
    if (isRecording() || isEnterDisabled()) {
    } else {
      showEnter(delayTime);
    }
  }

  @Override
  public void onCaptureInterrupted2() {
    Logger.debug("KSEnterController", "onCaptureInterrupted() called");
    if (!isEnterDisabled()) {
      hideEnter(delayTime);
    }
  }

  @Override
  public void onCameraRecovered(RecordStateEvent editor) {
    Logger.debug("KSEnterController", "recoverCamera() called with: editor = [" + editor + "]");
    // Unlike the other capture callbacks, this hides the icon without checking isEnterDisabled.
    hideEnter(delayTime);
  }

  @Override
  public void onCaptureStateChanged(int captureState) {
    // Stored before the disabled check so that a later showEnter compares against the latest state
    // even while the entrance is disabled.
    this.captureState = captureState;
    if (isEnterDisabled()) {
      return;
    }
    if (isEnterAvailable()) {
      if (hasPlaceHolder) {
        fragment.modeManager.getAnimationHelper().animateVisibility(kuaiShanView, View.VISIBLE, new VisibilityAnimator(), new VisibilityInterpolator(), null);
        return;
      }
      // Before initialized is set, an icon load is still running, so the style is not rebuilt a
      // second time.
      if (initialized) {
        updateStyle();
      }
    } else {
      fragment.modeManager.getAnimationHelper().animateVisibility(kuaiShanView, View.INVISIBLE, new VisibilityAnimator(), new VisibilityInterpolator(), null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!hasPlaceHolder && isEnterAvailable()) {
      updateStyle();
    }
    // Posts ViewUpdateRunnable on the icon view; kuaiShanView is dereferenced here and has to have
    // been found in onViewCreated2.
    scheduleViewUpdate();
  }

  @Override
  public void onStop() {
    scheduleViewUpdate();
  }

  @Override
  public boolean onBackPressed() {
    scheduleViewUpdate();
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (PostExperimentUtils.isKuaiShanFlutterEnabled()) {
      Logger.info("KSEnterController", "KSEnterController: beforeActivityDestroy");
      PluginManager.get(KuaiShanPlugin.class).beforeActivityDestroy(activity);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBusHelper.unregister(this);
    Logger.debug("KSEnterController", "onDestroyView() called");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EnterVisibilityEvent event) {
    if (event.show) {
      showEnter(event.delay);
      return;
    }
    hideEnter(event.delay);
  }

  @Override
  public void onIntentReceived(Intent intent) {
    super.onIntentReceived(intent);
    bubbleManager = this.fragment.getBubbleManager();
  }

  @Override
  public void onViewCreated2(View view) {
    super.onViewCreated2(view);
    // findViewById can return null when the layout lacks this id; the null check only guards the
    // listener, and later methods use the view directly.
    kuaiShanView = (KwaiImageView) view.findViewById(R.id.ks_enter_inora);
    if (kuaiShanView != null) {
      kuaiShanView.setOnClickListener(new EnterClickListener());

    }

    EventBusHelper.register(this);
    Logger.debug("KSEnterController", "onViewCreated() called with: view = [" + view + "]");
    // Cleared so that a recreated view has its style rebuilt on the next resume or state change.
    hasPlaceHolder = false;
    registerCallback(EnterViewCallback.INSTANCE);
    if (PostExperimentUtils.isKuaiShanPreloadEnabled() && PostExperimentUtils.isKuaiShanFlutterEnabled()) {
      // With no configured value the delay is 0, so the preload is posted to run on the next pass
      // of the view's queue.
      long preloadDelayTime = ConfigManager.ConfigHolder.INSTANCE.getLong("dalrolix_flutter_preload_delay_time", 0L);
      view.postDelayed(new FlutterPreloadRunnable(this), preloadDelayTime);
    }

  }

  public void onLoadFailed(Throwable e) throws Exception {
    if (loadingDialog != null) {
      ((KuaiShanPluginImpl.LoadingDialogImpl) (Object) loadingDialog).dialog.failed(e);
      loadingDialog = null;
    }

  }

  public void onLoadSuccess(Object o) throws Exception {
    if (loadingDialog != null) {
      ((KuaiShanPluginImpl.LoadingDialogImpl) (Object) loadingDialog).dialog.success();
      loadingDialog = null;
    }

  }

  public final void hideEnter(long delayMs) {
    Logger.debug("KSEnterController", "hideKSEnter() called");
    // A delay of exactly 0 still goes through the delayed setter; only a negative delay, such as
    // the default -1, hides at once.
    if (delayMs >= 0L) {
      ScreenUtils.setVisibilityDelayed(kuaiShanView, View.INVISIBLE, delayMs, null);
      return;
    }
    ScreenUtils.setVisibility(kuaiShanView, View.INVISIBLE, true);
  }

  @SuppressLint({"CheckResult"})
  public final void showEnter(long delayMs) {
    Logger.debug("KSEnterController", "showKSEnter");
    // The icon is not shown while captureState is 5, whatever the delay.
    if (captureState != 5) {
      if (delayMs >= 0L) {
        ScreenUtils.setVisibilityDelayed(kuaiShanView, View.VISIBLE, delayMs, null);
        return;
      }
      ScreenUtils.setVisibility(kuaiShanView, View.VISIBLE, true);
    }

  }

  public void showGuideBubble() {
    RecordBubble bubble = new RecordBubble(RecordBubbleType.DALROLIX);
    bubble.anchorView = kuaiShanView;
    bubble.setTextRes(2131692465);
    // The bubble stays for 3000 ms; text and layout are given as raw resource ids.
    bubble.duration = 3000L;
    bubble.position = BubblePosition.BOTTOM;
    bubble.layoutRes = 2131493132;
    bubble.clickListener = new BubbleClickListener(this);
    bubble.showListener = BubbleShowListener.INSTANCE;
    bubbleManager.show(bubble);
  }

  public final void scheduleViewUpdate() {
    kuaiShanView.post(new ViewUpdateRunnable(this));
  }

  public final void updateWithoutUrl() {
    Logger.debug("KSEnterController", "updateKSViewWithoutUrl");
    ScreenUtils.setVisibility(kuaiShanView, View.VISIBLE, false);
    // Only queues the type in pendingTypes; showBubble later releases it.
    if (needsGuide()) {
      bubbleManager.pendingTypes.add(RecordBubbleType.DALROLIX);
    }
    // Loads the placeholder drawable on the computation scheduler, bound to the fragment's
    // lifecycle (the fragment must be an RxFragment or the cast throws), delivers it on the
    // trivial scheduler to PlaceHolderConsumer, logs errors through ErrorLogConsumer, and
    // doFinally sets initialized whether the load succeeds or fails.
    Observable.fromCallable(new PlaceholderDrawableLoader(this, 2131233729)).subscribeOn(ThreadPools.computationScheduler).compose(((RxFragment) this.fragment).bindToLifecycle()).observeOn(ThreadPools.trivialScheduler).doFinally(new LoadFinallyAction(this)).subscribe(new PlaceHolderConsumer(this), ErrorLogConsumer.INSTANCE);
  }

  public final void updateStyle() {
    if (activity == null) {
      Logger.error("KSEnterController", "updateKSStyle() mActivity is null,return");
    } else {
      SharedPreferences mActivity = PreferenceHolder.preferences;
      String templateJson = mActivity.getString("flashTemplateInfo", "");
      // A missing or empty JSON gives a null template, so url becomes an empty string and the else
      // branch uses updateWithoutUrl.
      FlashTemplateInfo templateInfo = templateJson != null && !templateJson.isEmpty() ? DataConverter.fromJson(templateJson, FlashTemplateInfo.class) : null;
      String url = templateInfo == null ? "" : templateInfo.mIconUrl;
      if (!StringUtils2.isEmpty((CharSequence) url)) {
        WarmupCallback warmupCallback = new WarmupCallback(this);
        Logger.debug("KSEnterController", "updateKSViewWithUrl");
        ScreenUtils.setVisibility(kuaiShanView, View.VISIBLE, false);
        if (needsGuide()) {
          bubbleManager.pendingTypes.add(RecordBubbleType.DALROLIX);
        }

        ((KwaiBindableImageView) kuaiShanView).bindUrls(DataConverter.toImageUrls(url), 0, 0, new IconLoadListener(this, warmupCallback));
      } else {
        updateWithoutUrl();
      }

    }
  }


  public final boolean needsGuide() {
    boolean result = true;
    boolean result2 = PluginManager.get(KuaiShanPlugin.class).isKuaiShanSupport();
    // True only if the plugin supports templates, the mode manager is unlocked, AnimationUtils2
    // does not skip guides, and the guide flag saved by markGuideShown is still false.
    result2 = result2 && !fragment.modeManager.locked && !AnimationUtils2.shouldSkipGuide() && !PreferenceHolder.preferences.getBoolean("IsDalrolixGuideShow", false);
    if (!result2) {
      result = false;
    }

    return result;
  }

  public boolean isGuideNeeded() {
    return needsGuide();
  }

  public void prewarmSubprocess() {
    PluginManager.get(KuaiShanPlugin.class).prewarmSubprocess(activity);
  }

  public void showPlaceHolder(Drawable drawable) throws Exception {
    // The drawable arrives asynchronously, so a fragment that is no longer added is left
    // untouched.
    if (((Fragment) fragment).isAdded()) {
      hasPlaceHolder = true;

      kuaiShanView.setPlaceHolderImage(drawable);

      // The view is resized to the drawable's intrinsic size so the placeholder is drawn unscaled.
      ViewGroup.LayoutParams params = kuaiShanView.getLayoutParams();
      params.height = drawable.getIntrinsicHeight();
      params.width = drawable.getIntrinsicWidth();
      kuaiShanView.setLayoutParams(params);

      // The guide bubble is shown only when the icon is visible and the preview offset is exactly
      // 0.
      if (kuaiShanView.getVisibility() == View.VISIBLE && fragment.getPreviewState().offset == 0.0F) {
        Logger.debug("KSEnterController", "showDalroLixBubbleIfNeed");
        showGuideBubble();
      }

    }
  }

  public void dismissLoadingDialog() {
    if (loadingDialog != null) {
      ((KuaiShanPluginImpl.LoadingDialogImpl) (Object) loadingDialog).dialog.dismiss();
      loadingDialog = null;
    }

  }

  /**
   * Treats size as measured at density 3: for example size 30 gives 30 * 2.0 / 3 = 20 px at
   * density 2.0, and 30 px at density 3.0.
   */
  public int scaleForDensity(int size) {
    float density = AppConfig.getHost().getContext().getResources().getDisplayMetrics().density;
    return (int) ((float) size * density / 3.0F);
  }

  // Resources.getDrawable is routed through BitmapAspect via a woven join point.
  public Drawable loadDrawable(int drawableId) throws Exception {
    Resources res = ((KwaiDensityAdaptActivity) this.activity).getResources();
    JoinPoint joinPoint = Factory.makeJP(drawableJoinPoint, this, res, new Integer(drawableId));
    // The closure's state array must keep this order, since GetDrawableClosure reads the Resources
    // from index 1 and the id from index 2.
    return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableClosure(new Object[]{this, res, new Integer(drawableId), joinPoint}).linkClosureAndJoinPoint(4112));
  }

  public void showLoadingDialog() {
    scheduleViewUpdate();

    // The dialog is created and shown before the subscription, so the success or error consumer
    // always finds loadingDialog set.
    this.loadingDialog = PluginManager.get(KuaiShanPlugin.class).createFlutterLoadingDialog();
    ((KuaiShanPluginImpl.LoadingDialogImpl) (Object) this.loadingDialog).dialog.show(new WeakReference<>(activity), LoadingStyle.GRADIENT);
    // LoadSuccessConsumer ends the dialog through onLoadSuccess and LoadErrorConsumer through
    // onLoadFailed; both null the field afterwards.
    PluginManager.get(KuaiShanPlugin.class).prepareSubprocessWithoutLoading().subscribe(new LoadSuccessConsumer(this), new LoadErrorConsumer(this));
  }

  /**
   * Releases the DALROLIX type that updateStyle or updateWithoutUrl queued in pendingTypes when a
   * guide was needed.
   */
  public void showBubble() throws Exception {
    bubbleManager.release(RecordBubbleType.DALROLIX);
  }

  public static final Drawable resolveDrawable(Resources resources, int id) {
    return resources.getDrawable(id);
  }

  public static void markGuideShown(BasePopup params) {
    // Once saved, this flag makes needsGuide return false from then on, so the guide is not queued
    // again.
    CommonHelper.savePrefBoolean(PreferenceHolder.preferences, "IsDalrolixGuideShow", true);
  }

  public static void logError(Throwable t) throws Exception {
    Logger.exception("KSEnterController", t);
  }

  public static void logEnterClick() {
    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    elementPackage.action = 488;
    elementPackage.type = 1;
    ClientLogger.logEvent(6, elementPackage, null, null, null);
  }

  static {
    Factory factory = new Factory("KSEnterController.java", KuaiShanEnterController.class);
    // Describes the Resources.getDrawable(int) call, with its NotFoundException and Drawable
    // return, that loadDrawable hands to BitmapAspect as its join point.
    drawableJoinPoint = factory.makeSJP("method-call",
        factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id",
            "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 376);
    delayTime = -1L;
  }

  class EnterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // The click is logged before the dialog opens, so it is counted even if the engine then
      // fails to load.
      logEnterClick();

      showLoadingDialog();
    }
  }
}
