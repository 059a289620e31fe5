/*
 * Drives the start-live cover screen. onBind registers listeners with the entry context, the
 * fragment lifecycle service, the mode switcher and EventBus. It restores the cached anchor
 * status, refreshes it from the server and subscribes to incoming cover files; onUnbind
 * unregisters those and releases the game and voice-party helpers. Cover state (coverFile,
 * isDefaultCover, coverSource) follows captured photos and the cover-file stream, while EventBus
 * handlers keep the gift, mirror, beauty and merchant state current. Tapping start logs the
 * feature switches and requests a push through either the voice-party API or the general live API,
 * and startLive zips a resolution check with a push-config stream.
 */
package live.cover.presenter2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;
import com.kuaishou.live.entry.LiveCoverEvents;
import com.kuaishou.live.entry.showcover.LiveEntryShowCoverLayout;
import com.kuaishou.live.entry.showcover.model.LiveEntryAnchorStatusResponse;
import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.merchant.model.MerchantInfo;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.beauty.BeautifyConfig;
import app.cache.AppCacheDir;
import app.camera.beauty.BeautyChangedEvent;
import app.camera.effects.capture.PhotoCapturedEvent;
import app.config.Settings2;
import app.kwai.framework.config.DebugConfig;
import app.fragment.GuideDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.event.LogoutEvent;
import app.fragment.FragmentLifecycleDispatcher;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.json.JsonUtils;
import app.live.util.LiveLogger;
import app.live.util.ResolutionTypes;
import app.log.ClientLogger;
import app.post.ResourceHelper;
import app.post.resource.EffectResources;
import app.post.resource.ResourceDownloader;
import mvps.presenter.PresenterManager;
import app.signal.rx.LogErrorConsumer;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.widget.bubble.BaseBubbleFragment;
import app.widget.bubble.BubbleTipsFragment;
import live.core.api.LiveServiceLocator;
import live.core.config.AnchorConfigResponse;
import live.core.cover.LiveCoverCache;
import live.core.feature.LiveFeature;
import live.core.feature.LiveFeatureManager;
import live.entry.context.LiveEntryContext;
import live.entry.game.GameCompanion;
import live.entry.mode.LiveModeSwitcher;
import live.entry.popcard.PopCardReporter;
import live.entry.voiceparty.VoicePartyEntry;
import app.live.core.framework.lifecycle.fragment.service.api.FragmentLifecycleService;
import live.model.LiveStreamType;
import live.prefs.LiveEntryPrefs;
import live.prefs.LivePrefs;
import app.live.core.base.shared.api.LiveApi;
import live.push.callback.StartPushErrorConsumer;
import live.push.callback.StartPushSuccessConsumer;
import live.push.config.CheckResolutionResponse;
import live.push.config.LivePushConfig;
import net.jaldazo.ExecutorProvider;
import net.jaldazo.ThreadPools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEntryShowCoverPresenter extends PresenterManager implements InjectorProvider {
  /**
   * Stays true until a captured photo or a cover file arrives; isCoverFileValid accepts a file
   * only while it is still true.
   */
  public boolean isDefaultCover = true;
  // 3 initially, 1 after a captured photo, 2 after a cover file arrives
  public int coverSource = 3;
  public int coverStatus;
  public Disposable startLiveDisposable;
  /**
   * True between onBind and onUnbind.
   */
  public boolean isBound = false;
  @Nullable
  public BubbleTipsFragment tipsFragment;
  @Nullable
  public LiveEntryAnchorStatusResponse anchorStatusResponse;

  @Provider
  public KwaiConversation provider = new ShowCoverConversation(this);
  /**
   * Each listener below holds this presenter; they are attached in onBind, and all except the
   * cover layout listener are detached or released in onUnbind.
   */
  public final VoicePartyEntry.Listener listener = new VoicePartyChangeListener(this);
  public final LiveModeSwitcher.Listener lifecycleListener = new LiveModeChangeListener(this);
  public final LiveEntryShowCoverLayout.Listener coverLayoutListener = new ShowCoverLayoutListener(this);
  public FragmentLifecycleDispatcher.Callbacks anchorStatusListener = new ShowCoverFragmentCallbacks(this);
  public GameCompanion.Listener mirrorListener = new GameCompanionListener(this);

  @Inject
  public LiveEntryContext liveEntryContext;
  @Inject("FRAGMENT_LIFE_CYCLE_SERVICE")
  public FragmentLifecycleService fragmentLifecycleService;
  @Inject
  public LiveModeSwitcher.Service liveModeService;
  public LiveEntryShowCoverLayout coverLayout;
  public LiveEntryLogger logger;
  public File coverFile;
  public File capturedFile;
  /**
   * Fixed file name inside the app cache directory, resolved once per presenter instance.
   */
  public File beautyCoverFile = new File(SingletonRegistry.get(AppCacheDir.class).getCacheDir(), "live_cover_beauty.jpg");
  public boolean photoFromCamera;
  public ProgressDialogFragment progressDialog;
  public ShowCoverState showCoverState;
  /**
   * Both switches default to on until a SwitchMirrorEvent or SwitchGiftEvent arrives.
   */
  public boolean mirrored = true;
  public boolean giftShown = true;
  /**
   * Overwritten in onBind only when a stored value exists; otherwise it stays false until a
   * TuhaoOfflineEvent.
   */
  public boolean tuhaoOffline = false;
  // course recording is only switched on for teachers
  public boolean courseRecordEnabled = LivePrefs.preferences.getBoolean("isTeacher", false)
      && LivePrefs.preferences.getBoolean("live_course_switch_record", false);
  public BeautifyConfig beautifyConfig;
  public MerchantInfo merchantInfo;
  public PhotoCapturedEvent photoCapturedEvent;

  /**
   * Copies the server's resolution check into pushConfig and returns that same object. It also
   * writes the hardware-encode flag and encoder complexity options to LivePrefs as a side effect.
   */
  public static LivePushConfig buildPushConfig(PrePushResponse prePushResponse, boolean isPushOrigin, CheckResolutionResponse resolutionResponse, LivePushConfig pushConfig) throws Exception {
    pushConfig.setFps(resolutionResponse.mFps);
    pushConfig.setMaxVideoBitrate(resolutionResponse.mVideoMaxBitrate);
    pushConfig.setInitVideoBitrate(resolutionResponse.mVideoInitBitrate);
    pushConfig.setMinVideoBitrate(resolutionResponse.mVideoMinBitrate);
    pushConfig.mAudioBitrate = resolutionResponse.mAudioBitrate;
    // The interval arrives in seconds and is stored in milliseconds: an mIFrameInterval of 2
    // becomes 2000.
    pushConfig.mIFrameIntervalMS = resolutionResponse.mIFrameInterval * 1000;
    Integer num = ResolutionTypes.RESOLUTION_MAP.get(resolutionResponse.mResolution);
    // A resolution name missing from RESOLUTION_MAP, or a null name, gets the value 7.
    pushConfig.mResolution = num == null ? 7 : num.intValue();
    pushConfig.mVideoConfig = resolutionResponse.mVideoConfig;
    // With no pre-push response, mPrePushResponse and mIsPushOrigin keep whatever pushConfig
    // already held, and isPushOrigin is not applied.
    if (prePushResponse != null) {
      pushConfig.mPrePushResponse = prePushResponse;
      pushConfig.mIsPushOrigin = isPushOrigin;
    }
    // Only when Settings2.enabled is set, a non-empty "long_connection_host" debug value replaces
    // the host list with that one host; an empty value leaves the hosts untouched.
    if (Settings2.enabled) {
      String host = DebugConfig.getString("long_connection_host", "");
      if (!TextUtils.isEmpty(host)) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(host);
        pushConfig.setHosts(arrayList);
      }
    }
    boolean hardwareEncodeEnabled = resolutionResponse.mLiveHardwareEncodeEnabled;
    CommonHelper.savePrefBoolean(LivePrefs.preferences, "LiveHardwareEncodeEnabled", hardwareEncodeEnabled);
    String encoderComplexityOptions = resolutionResponse.mEncoderComplexityOptions;
    CommonHelper.savePrefString(LivePrefs.preferences, "liveEncoderComplexityOptions", encoderComplexityOptions);
    return pushConfig;
  }

  /**
   * A null response is ignored; otherwise the enter-room notify flag goes to LivePrefs and the koi
   * flag goes to the current user.
   */
  public static void saveAnchorConfig(AnchorConfigResponse response) throws Exception {
    if (response != null) {
      LivePrefs.setAudienceEnterRoomNotify(response.mIsAudienceEnterRoomNotify);
      QCurrentUser.me().setLiveRedPackRainKoi(response.mIsKoi);
    }
  }

  /**
   * Stores the whole response as JSON; apply() queues the write without blocking the caller.
   */
  public static void saveResolutionResponse(CheckResolutionResponse resolutionResponse) throws Exception {
    LiveLogger.log("requestStartPush", "check resolution request succeed", new String[0]);
    SharedPreferences.Editor edit = LivePrefs.preferences.edit();
    edit.putString("live_push_check_resolution_response", JsonUtils.toJson(resolutionResponse));
    edit.apply();
  }

  /**
   * Empty: any error passed in is dropped.
   */
  public static void ignoreError(Throwable th) throws Exception {
  }

  /**
   * Empty: any error passed in is dropped.
   */
  public static void swallowError(Throwable th) throws Exception {
  }

  /**
   * Logs the failure, then rethrows it wrapped in a new Exception, so the error is not swallowed
   * here.
   */
  public static void onCheckResolutionFailed(Throwable th) throws Exception {
    LiveLogger.log("requestStartPush", "check resolution request fail, use local cache instead", new String[0]);
    throw new Exception(th);
  }

  public static void showMinorCuePopCard() {
    PopCardReporter.report("MINOR_CUE_POP_CARD");
  }

  public static void showRiskControlPopCard() {
    PopCardReporter.report("RISK_CONTROL_POP_CARD");
  }

  @Override
  public void onBind() {
    this.isBound = true;
    this.fragmentLifecycleService.register(this.anchorStatusListener);
    this.coverLayout.setListener(this.coverLayoutListener);
    GameCompanion.Helper helper = this.liveEntryContext.gameCompanionHelper;
    if (helper != null) {
      helper.setListener(this.mirrorListener);
    }
    this.logger = this.liveEntryContext.logger;
    if (LivePrefs.hasTuhaoOffline()) {
      this.tuhaoOffline = LivePrefs.isTuhaoOffline();
    }
    this.showCoverState = new ShowCoverState();
    EventBus.getDefault().register(this);
    // Starts a download of the default effect resources only when they are not ready yet.
    if (!EffectResources.DEFAULT.isReady()) {
      ResourceDownloader.download(EffectResources.DEFAULT);
    }
    if (Settings2.enabled) {
      // Debug-only toast of the launching intent's data URI; when getData() returns null,
      // toString() throws and the catch branch runs instead.
      try {
        CommonUtils.createToast((CharSequence) getActivity().getIntent().getData().toString());
      } catch (Exception e) {
        CommonUtils.fromText((CharSequence) "no data");
      }
    }
    this.liveModeService.addListener(this.lifecycleListener);
    String string = LiveEntryPrefs.preferences.getString("live_entry_anchor_status_response", "null");
    this.anchorStatusResponse = (string == null || string == "") ? null : JsonUtils.fromJson(string, LiveEntryAnchorStatusResponse.class);
    // The status request runs on the trivial scheduler; its success and error consumers are kept
    // in disposables with this presenter's other subscriptions.
    this.disposables.add(CommonHelper.mapObservable(LiveServiceLocator.anchorApi().getAnchorStatus()).subscribeOn(ThreadPools.trivialScheduler).subscribe(new AnchorStatusConsumer(this), new AnchorStatusErrorConsumer(this)));
    VoicePartyEntry.Controller controller = this.liveEntryContext.voicePartyController;
    if (controller != null) {
      controller.setListener(this.listener);
    }
    // Every cover file emitted by the entry context is routed to CoverFileConsumer; errors are
    // only logged.
    this.disposables.add(this.liveEntryContext.coverFileObservable.subscribe(new CoverFileConsumer(this), new LogErrorConsumer()));
  }

  /**
   * Dismisses any open bubble first, then releases the game and voice-party helpers, unregisters
   * from the lifecycle service, mode switcher and EventBus, and hands UnbindCleanupTask to
   * ExecutorProvider.
   */
  @Override
  public void onUnbind() {
    BubbleTipsFragment fragment = this.tipsFragment;
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
    this.isBound = false;
    GameCompanion.Helper helper = this.liveEntryContext.gameCompanionHelper;
    if (helper != null) {
      helper.release();
    }
    VoicePartyEntry.Controller controller = this.liveEntryContext.voicePartyController;
    if (controller != null) {
      controller.release();
    }
    this.fragmentLifecycleService.unregister(this.anchorStatusListener);
    this.liveModeService.removeListener(this.lifecycleListener);
    EventBus.getDefault().unregister(this);
    ExecutorProvider.execute(new UnbindCleanupTask(this));
  }

  /**
   * Clears the reference once the bubble closes, so later dismiss calls skip an already closed
   * fragment.
   */
  public void onDialogDismissed(DialogInterface dialogInterface) {
    this.tipsFragment = null;
  }

  /**
   * A null response keeps the previous (cached) status; tips are attempted either way, so even a
   * null result can show a tip from the cache.
   */
  public void saveAnchorStatus(LiveEntryAnchorStatusResponse liveEntryAnchorStatusResponse) throws Exception {
    if (liveEntryAnchorStatusResponse != null) {
      this.anchorStatusResponse = liveEntryAnchorStatusResponse;
      SharedPreferences.Editor edit = LiveEntryPrefs.preferences.edit();
      edit.putString("live_entry_anchor_status_response", JsonUtils.toJson(liveEntryAnchorStatusResponse));
      edit.apply();
    }
    showAnchorStatusTips();
  }

  /**
   * A null or missing file is ignored and the current cover is kept; otherwise the cover becomes
   * non-default with coverSource 2.
   */
  public void onCoverFileReady(File file) throws Exception {
    if (file != null && file.exists()) {
      this.coverFile = file;
      this.coverLayout.updateCoverView();
      this.isDefaultCover = false;
      this.coverSource = 2;
    }
  }

  /**
   * Fired by the timer started in showAnchorStatusTips; the emitted value is not read.
   */
  public void onTipsTimeout(Long time) throws Exception {
    BubbleTipsFragment fragment = this.tipsFragment;
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
  }

  /**
   * On a failed status request, tips fall back on the cached anchorStatusResponse.
   */
  public void onAnchorStatusError(Throwable th) throws Exception {
    showAnchorStatusTips();
  }

  /**
   * CheckResolutionSource and PushConfigFunction run on the computation scheduler. zip pairs the
   * first observed resolution with the first push config and emits only once both sides have a
   * value; the result reaches StartLiveConsumer on the trivial scheduler, and an error from either
   * side goes to StartLiveErrorConsumer.
   */
  public void startLive(boolean isPushOrigin, PrePushResponse prePushResponse) {
    Observable pushConfigObservable = Observable.create(new CheckResolutionSource(this)).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.computationScheduler)
        .concatMap(new PushConfigFunction(this, isPushOrigin, prePushResponse));
    this.disposables.add(Observable.zip(this.liveEntryContext.pushResolutionChecker.observeResolution(), pushConfigObservable, new PushConfigZipper(this)).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler)
        .subscribe(new StartLiveConsumer(this), new StartLiveErrorConsumer(this)));
  }

  public void openWebPage(String url) {
    // Opens the page only while the activity exists and is neither destroyed nor finishing; a null
    // intent from the builder is skipped.
    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
      Intent intent = KwaiWebViewActivity.intentBuilder((Context) getActivity(), url).build();
      if (intent != null) {
        getActivity().startActivityForResult(intent, 0);
      }
    }
  }

  /**
   * Returns false for any file once a photo or cover file has replaced the default cover, and for
   * a null or missing file.
   */
  public boolean isCoverFileValid(File file) throws Exception {
    return this.isDefaultCover && file != null && file.exists();
  }

  public LiveStreamType getLiveMode() {
    return this.liveModeService.getLiveMode();
  }

  public void setCoverFile(File file) throws Exception {
    this.coverFile = file;
  }

  /**
   * Requires both the VOICE_COMMENT feature flag and the user's voice-comment preference.
   */
  public final boolean isVoiceCommentEnabled() {
    return SingletonRegistry.get(LiveFeatureManager.class).isEnabled(LiveFeature.VOICE_COMMENT) && LivePrefs.isVoiceCommentAllowed();
  }

  public void onStartLiveClicked() {
    startPush();
  }

  @Override
  public void doBindView(View view) {
    // ButterKnife binds the annotated views; coverLayout is looked up separately by its resource
    // id.
    ButterKnife.bind(this, view);
    this.coverLayout = (LiveEntryShowCoverLayout) view.findViewById(2131308037);
  }

  /**
   * Re-enables the start button and dismisses the progress dialog once; a second call only
   * re-enables the button, because the dialog field is cleared.
   */
  public void resetStartButton() {
    this.coverLayout.setLiveStartEnabled(true);
    ProgressDialogFragment dialog = this.progressDialog;
    if (dialog != null) {
      dialog.dismiss();
      this.progressDialog = null;
    }
  }

  /**
   * Records the start time on the logger, collects the feature switches, logs the start click,
   * then requests the push and hands the result to StartPushCallback.
   */
  public final void startPush() {
    LiveEntryLogger liveEntryLogger = this.logger;
    if (liveEntryLogger != null) {
      liveEntryLogger.startTime = System.currentTimeMillis();
      LiveEntryLogger liveEntryLogger2 = this.logger;
      boolean beautyEnabled = liveEntryLogger2.beautyEnabled;
      boolean giftEffectEnabled = liveEntryLogger2.giftEffectEnabled;
      boolean mirrorEnabled = liveEntryLogger2.mirrorEnabled;
      boolean fansNotifyEnabled = liveEntryLogger2.fansNotifyEnabled;
      boolean historyCoverUsed = liveEntryLogger2.historyCoverUsed;
      // True when the current title matches the last cached title; TextUtils.equals also counts
      // two null titles as equal.
      boolean equals = TextUtils.equals(this.liveEntryContext.liveTitle, SingletonRegistry.get(LiveCoverCache.class).getLastTitle());
      boolean isEmpty = TextUtils.isEmpty(this.liveEntryContext.liveTitle);
      boolean shopEnabled = this.logger.shopEnabled;
      ArrayList arrayList = new ArrayList();
      arrayList.add(new LiveEntryLogger.FeatureSwitch("beauty", beautyEnabled));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("gift_effect", giftEffectEnabled));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("mirror", mirrorEnabled));
      // The offline-list switch is always reported as off.
      arrayList.add(new LiveEntryLogger.FeatureSwitch("offlinelist", false));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("fans_notify", fansNotifyEnabled));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("history_cover", historyCoverUsed));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("history_title", equals));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("title", !isEmpty));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("shop", shopEnabled));
      arrayList.add(new LiveEntryLogger.FeatureSwitch("voicecomment", isVoiceCommentEnabled()));
      LiveEntryLogger liveEntryLogger3 = this.logger;
      LiveStreamType liveMode = getLiveMode();
      LiveEntryContext entryContext;
      // A voice-party package is built only in VOICEPARTY or KTV mode and only when a voice-party
      // controller exists; otherwise it is null.
      ClientContentWrapper.LiveVoicePartyPackage voicePartyPackage = (getLiveMode() != LiveStreamType.VOICEPARTY && getLiveMode() != LiveStreamType.KTV || (entryContext = this.liveEntryContext) == null || entryContext.voicePartyController == null) ? null : this.liveEntryContext.voicePartyController.buildVoicePartyPackage();
      if (liveEntryLogger3 != null) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.action = 1346;
        JsonObject jsonObject = new JsonObject();
        // Only VIDEO, AUDIO and VOICEPARTY set a type; other modes log params as an empty JSON
        // object "{}".
        if (liveMode == LiveStreamType.VIDEO) {
          jsonObject.addProperty("type", "LIVE_VIDEO");
        } else if (liveMode == LiveStreamType.AUDIO) {
          jsonObject.addProperty("type", "LIVE_VOICE");
        } else if (liveMode == LiveStreamType.VOICEPARTY) {
          jsonObject.addProperty("type", "CHATROOM");
        }
        elementPackage.params = jsonObject.toString();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.batchFeatureSwitchPackage = liveEntryLogger3.buildBatchFeatureSwitchPackage(arrayList);
        ClientContentWrapper.ContentWrapper contentWrapper = new ClientContentWrapper.ContentWrapper();
        if (voicePartyPackage != null) {
          contentWrapper.liveVoicePartyPackage = voicePartyPackage;
        }
        ClientLogger.log("", 1, elementPackage, contentPackage, contentWrapper);
        // When entry tips are enabled, a second click event is logged with action2
        // "CLICK_STARTLIVE"; its mapping also covers GAME_LIVE.
        if (LiveServiceLocator.isEntryTipsEnabled()) {
          LiveEntryLogger liveEntryLogger4 = this.logger;
          LiveStreamType liveMode2 = getLiveMode();
          LiveEntryContext entryContext2;
          ClientContentWrapper.LiveVoicePartyPackage voicePartyPackage2 = (getLiveMode() != LiveStreamType.VOICEPARTY && getLiveMode() != LiveStreamType.KTV || (entryContext2 = this.liveEntryContext) == null || entryContext2.voicePartyController == null) ? null : this.liveEntryContext.voicePartyController.buildVoicePartyPackage();
          if (liveEntryLogger4 != null) {
            ClientEvent.ElementPackage elementPackage2 = new ClientEvent.ElementPackage();
            elementPackage2.type = 1;
            elementPackage2.action2 = "CLICK_STARTLIVE";
            JsonObject jsonObject2 = new JsonObject();
            if (liveMode2 == LiveStreamType.VIDEO) {
              jsonObject2.addProperty("type", "LIVE_VIDEO");
            } else if (liveMode2 == LiveStreamType.AUDIO) {
              jsonObject2.addProperty("type", "LIVE_VOICE");
            } else if (liveMode2 == LiveStreamType.VOICEPARTY) {
              jsonObject2.addProperty("type", "CHATROOM");
            } else if (liveMode2 == LiveStreamType.GAME_LIVE) {
              jsonObject2.addProperty("type", "DOWNLOAD_MATE");
            }
            elementPackage2.params = jsonObject2.toString();
            ClientContent.ContentPackage contentPackage2 = new ClientContent.ContentPackage();
            contentPackage2.batchFeatureSwitchPackage = liveEntryLogger4.buildBatchFeatureSwitchPackage(arrayList);
            ClientContentWrapper.ContentWrapper contentWrapper2 = new ClientContentWrapper.ContentWrapper();
            if (voicePartyPackage2 != null) {
              contentWrapper2.liveVoicePartyPackage = voicePartyPackage2;
            }
            ClientLogger.log("", 1, elementPackage2, contentPackage2, contentWrapper2);
          } else {
            throw null;
          }
        }
        boolean hasStartInterceptor = this.liveEntryContext.liveStartInterceptor != null;
        LiveEntryContext entryContext3 = this.liveEntryContext;
        // The voice-party reopen path applies only in VOICEPARTY mode; KTV and every other mode
        // use the general startPush with the interceptor and push-option flags.
        boolean isVoicePartyReopen = entryContext3 != null && entryContext3.isVoicePartyReopen() && getLiveMode() == LiveStreamType.VOICEPARTY;
        boolean optionEnabled = this.liveEntryContext.pushOptions.isEnabled();
        StartPushCallback callback = new StartPushCallback(this);
        Observable startPushObservable;
        if (isVoicePartyReopen) {
          startPushObservable = LiveServiceLocator.voicePartyApi().startPush();
        } else {
          startPushObservable = LiveApi.get().startPush(hasStartInterceptor, optionEnabled);
        }
        CommonHelper.mapObservable(startPushObservable).subscribe(new StartPushSuccessConsumer(callback), new StartPushErrorConsumer(callback));
        return;
      }
      throw null;
    }
    throw null;
  }

  public void updateLiveStartText() {
    // Chooses the label from the mode's ordinal. Ordinals 2 and 3 show a one-time label on the
    // first call and set "is_first_live_entry_show_voice_party", so later calls use the
    // controller's mode name. A name "X" yields String.format("开始%s直播", "X"), and an empty name
    // gets a fixed label. Ordinal 4 defers to updateGameLiveStartText, and any ordinal above 4
    // gets the generic label.
    int ordinal = getLiveMode().ordinal();
    if (ordinal == 0) {
      this.coverLayout.setLiveStartViewText("开始视频直播");
    } else if (ordinal == 1) {
      this.coverLayout.setLiveStartViewText("开始语音直播");
    } else if (ordinal == 2 || ordinal == 3) {
      if (!LiveEntryPrefs.preferences.getBoolean("is_first_live_entry_show_voice_party", false)) {
        this.coverLayout.setLiveStartViewText("开始不露脸聊天");
        CommonHelper.savePrefBoolean(LiveEntryPrefs.preferences, "is_first_live_entry_show_voice_party", true);
        return;
      }
      VoicePartyEntry.Controller controller = this.liveEntryContext.voicePartyController;
      String modeName = controller != null ? controller.getModeName() : "";
      if (TextUtils.isEmpty(modeName)) {
        this.coverLayout.setLiveStartViewText("开始聊天直播");
        return;
      }
      this.coverLayout.setLiveStartViewText(String.format("开始%s直播", modeName));
    } else if (ordinal != 4) {
      this.coverLayout.setLiveStartViewText("开始直播");
    } else {
      updateGameLiveStartText();
    }
  }

  /**
   * Hands out a new injector or accessor for the "injector" and "provider" tags; any other tag
   * returns null.
   */
  @Override
  public Object getObjectByTag(String str) {
    if (str.equals("injector")) {
      return new LiveEntryShowCoverPresenterInjector();
    }
    if (str.equals("provider")) {
      return new LiveEntryShowCoverPresenterAccessor();
    }
    return null;
  }

  /**
   * The map always has exactly one entry keyed by this class, with a null value for an unknown
   * tag.
   */
  @Override
  public Map<Class, Object> getObjectsByTag(String str) {
    HashMap hashMap = new HashMap();
    if (str.equals("injector")) {
      hashMap.put(LiveEntryShowCoverPresenter.class, new LiveEntryShowCoverPresenterInjector());
    } else if (str.equals("provider")) {
      hashMap.put(LiveEntryShowCoverPresenter.class, new LiveEntryShowCoverPresenterAccessor());
    } else {
      hashMap.put(LiveEntryShowCoverPresenter.class, null);
    }
    return hashMap;
  }

  /**
   * The label depends on whether the game companion is installed; without a helper the generic
   * start label is used.
   */
  public void updateGameLiveStartText() {
    GameCompanion.Helper helper = this.liveEntryContext.gameCompanionHelper;
    if (helper != null) {
      if (helper.isInstalled()) {
        this.coverLayout.setLiveStartViewText("打开游戏伴侣");
        return;
      }
      this.coverLayout.setLiveStartViewText("下载游戏伴侣");
      return;
    }
    this.coverLayout.setLiveStartViewText("开始直播");
  }

  // shows a bubble tip at most once a day, each content only once
  public final void showAnchorStatusTips() {
    if (LiveServiceLocator.isEntryTipsEnabled()) {
      // Defaults to 0, so the first call ever passes the 24-hour check.
      long lastShowTime = LiveEntryPrefs.preferences.getLong("live_entry_start_last_show_tips_time", 0);
      long currentTimeMillis = System.currentTimeMillis();
      // 86400000 ms is 24 hours: a tip shown at time T blocks every call until T plus 24 hours,
      // whatever content is pending.
      if (currentTimeMillis - lastShowTime >= 86400000) {
        LiveEntryAnchorStatusResponse liveEntryAnchorStatusResponse = this.anchorStatusResponse;
        if (liveEntryAnchorStatusResponse != null) {
          int activeStatus = liveEntryAnchorStatusResponse.mAuthorActiveStatus;
          // Only active status 1 or 2 qualifies; any other value shows nothing.
          if (activeStatus == 2 || activeStatus == 1) {
            LiveEntryAnchorStatusResponse.BubbleTip bubbleTip = this.anchorStatusResponse.mLiveEntryAnchorBubbleTipResponse;
            if (bubbleTip != null) {
              if (!CommonUtils.isEmptyCollection(bubbleTip.mBubbleContentList)) {
                Type type = new ShowStatusListType(this).getType();
                String string = LiveEntryPrefs.preferences.getString("live_entry_start_tips_show_status_list", "null");
                // List of bubble texts already shown, kept across sessions in preferences.
                ArrayList arrayList = (string == null || string == "") ? null : (ArrayList) JsonUtils.fromJson(string, type);
                if (arrayList == null) {
                  arrayList = new ArrayList();
                }
                String str = null;
                // Takes the first content not shown yet and appends it to the list. For example,
                // with contents [a, b] and stored list [a], it picks b; when every content was
                // already shown, str stays null and nothing happens.
                Iterator<String> it = bubbleTip.mBubbleContentList.iterator();
                while (true) {
                  if (!it.hasNext()) {
                    break;
                  }
                  String next = it.next();
                  if (!arrayList.contains(next)) {
                    arrayList.add(next);
                    str = next;
                    break;
                  }
                }
                if (!TextUtils.isEmpty(str)) {
                  // A non-positive duration returns before anything is saved, so the picked text
                  // is not recorded as shown.
                  if (bubbleTip.mDisplayDurationMillis <= 0) {
                    return;
                  }
                  SharedPreferences.Editor edit = LiveEntryPrefs.preferences.edit();
                  edit.putString("live_entry_start_tips_show_status_list", JsonUtils.toJson(arrayList));
                  edit.apply();
                  BubbleTipsFragment fragment = this.tipsFragment;
                  if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                  }
                  // The time is recorded only when a bubble is actually about to show, which is
                  // what restarts the 24-hour gate.
                  SharedPreferences.Editor edit2 = LiveEntryPrefs.preferences.edit();
                  edit2.putLong("live_entry_start_last_show_tips_time", currentTimeMillis);
                  edit2.apply();
                  this.tipsFragment = new BubbleTipsFragment();
                  this.tipsFragment.style = BaseBubbleFragment.Style.LIGHT_BLACK;
                  this.tipsFragment.text = str;
                  this.tipsFragment.cancelable = false;
                  this.tipsFragment.dismissOnTouch = true;
                  this.tipsFragment.offsetY = -ResourceHelper.dpToPx(2.0f);
                  // Anchored to the start button through the entry fragment's child fragment
                  // manager.
                  this.tipsFragment.show(((Fragment) this.liveEntryContext.fragment).getChildFragmentManager(), "LiveEntryAnchorStatusTipsDialogFragment", this.coverLayout.liveStartView, null);
                  this.tipsFragment.dismissListener = new TipsDismissListener(this);
                  // Dismisses the bubble after mDisplayDurationMillis on the main thread; for
                  // example, 3000 dismisses it three seconds after it is shown.
                  this.disposables.add(Observable.timer(bubbleTip.mDisplayDurationMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new TipsTimeoutConsumer(this), new LogErrorConsumer()));
                  return;
                }
              }
            }
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LiveCoverEvents.MerchantInfoEvent event) {
    this.merchantInfo = event.getMerchantInfo();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LiveCoverEvents.SwitchGiftEvent event) {
    this.giftShown = event.isGiftShown();
    // Keeps the gift switch state used by this presenter.
    CommonUtils.buildTextFromResource(this.giftShown ? 2131694866 : 2131694865);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LiveCoverEvents.SwitchMirrorEvent event) {
    this.mirrored = event.isMirrored();
    // Keeps the mirror switch state used by this presenter.
    CommonUtils.buildTextFromResource(this.mirrored ? 2131693730 : 2131693731);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LiveCoverEvents.TuhaoOfflineEvent event) {
    this.tuhaoOffline = event.isTuhaoOffline();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(BeautyChangedEvent event) {
    // The latest beauty config; its mId is logged with the next captured photo.
    this.beautifyConfig = event.config;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoCapturedEvent event) {
    String filterId;
    // Refreshes the cover view once before the file check and again after the state changes; a
    // null file only gets this first refresh.
    this.coverLayout.updateCoverView();
    LiveLogger.log("ShowCoverPic", "showCoverPart -- onEventMainThread PhotoCapturedEvent " + event, new String[0]);
    File file = event.file;
    if (file != null) {
      this.capturedFile = file;
      this.photoFromCamera = event.fromCamera;
      this.photoCapturedEvent = event;
      // coverFile changes only when the captured file exists, but the cover is marked non-default
      // with coverSource 1 either way.
      if (file.exists()) {
        this.coverFile = this.capturedFile;
      }
      this.coverLayout.updateCoverView();
      this.isDefaultCover = false;
      this.coverSource = 1;
      BeautifyConfig config = this.beautifyConfig;
      // With no beauty event received yet, beauty id 0 is logged.
      int beautyId = config != null ? config.mId : 0;
      FilterConfig filterConfig = null;
      PhotoCapturedEvent capturedEvent = this.photoCapturedEvent;
      if (capturedEvent != null) {
        filterConfig = capturedEvent.filterConfig;
      }
      if (filterConfig == null) {
        filterId = "";
      } else {
        // Turns the filter id into a string by appending it and an empty string; with no filter
        // config the id is "".
        filterId = CommonHelper.appendToString(new StringBuilder(), filterConfig.mFilterId, "");
      }
      PhotoCapturedEvent capturedEvent2 = this.photoCapturedEvent;
      // The magic face id stays "" when the event has no magic face.
      String magicFaceId = "";
      if (capturedEvent2 != null) {
        MagicEmoji.MagicFace magicFace = capturedEvent2.magicFace;
        if (magicFace != null) {
          magicFaceId = magicFace.mId;
        }
      }
      // Logs the capture with one magic face, one filter and the beauty status packed into a
      // camera features package.
      if (this.logger != null) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 4;
        elementPackage.action = 828;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.CameraRecordFeaturesStatusPackage cameraRecordFeaturesStatusPackage = new ClientContent.CameraRecordFeaturesStatusPackage();
        ClientContent.MagicFacePackage magicFacePackage = new ClientContent.MagicFacePackage();
        magicFacePackage.id = magicFaceId;
        ClientContent.BeautyStatusPackage beautyStatusPackage = new ClientContent.BeautyStatusPackage();
        beautyStatusPackage.type = beautyId;
        ClientContent.FilterDetailPackage filterDetailPackage = new ClientContent.FilterDetailPackage();
        filterDetailPackage.id = filterId;
        cameraRecordFeaturesStatusPackage.magicFacePackage = new ClientContent.MagicFacePackage[]{magicFacePackage};
        cameraRecordFeaturesStatusPackage.filterUsePackage = new ClientContent.FilterDetailPackage[]{filterDetailPackage};
        cameraRecordFeaturesStatusPackage.beautyStatusPackage = beautyStatusPackage;
        contentPackage.cameraRecordFeaturesStatusPackage = cameraRecordFeaturesStatusPackage;
        ClientLogger.log(1, elementPackage, contentPackage);
        return;
      }
      throw null;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LogoutEvent logoutEvent) {
    // The cover cache is cleared only when no user is logged in at the moment the event arrives.
    if (!QCurrentUser.me().isLogined()) {
      SingletonRegistry.get(LiveCoverCache.class).clear();
    }
  }
}
