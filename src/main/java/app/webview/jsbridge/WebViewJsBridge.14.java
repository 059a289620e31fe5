package app.webview.jsbridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.webview.api.WebViewFragment;
import com.yxcorp.gifshow.webview.bridge.JsSelectImageParams;

import app.core.main.bridge.callback.BridgeCallback;
import app.main.core.postwork.WebTask;
import app.core.main.webview.model.params.JsDownloadParams;
import app.core.main.webview.model.params.TabSwitchAction;
import app.core.main.webview.model.params.BridgeEvent;
import kwai.jsbridge.BridgePermission;
import kwai.jsbridge.JsBridgeWhitelist;
import app.core.main.webview.request.JsRequest;
import app.core.main.runner.RunnerDialog;
import app.log.ClientLogger;
import app.core.main.ad.AdDownloadLogger;
import app.apk.task.DownloadTaskStore;
import app.core.main.ad.download.AdDownloadListener;
import app.core.main.game.GameDownloadListener;
import app.core.download.DownloadListener;
import app.utility.StringUtils2;
import app.core.utility.ImageSelectUtils;
import app.singleton.SingletonRegistry;
import app.common.perf.dispatch.TaskDispatcher;
import app.common.cache.store.ItemCache;
import app.platform.bridge.api.context.BridgeContext;
import app.runtime.AppConfig;
import app.helper.CommonHelper;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Bridge exposed to web pages through {@link JavascriptInterface} entry points.
 * Each entry point hands its call to an aspect closure before the matching handler runs.
 */
@JsInject
public final class WebViewJsBridge implements BridgeHandlerFactory {

    public static JoinPoint.StaticPart gameTaskSelectImageStaticPart;
    public static JoinPoint.StaticPart getAddressBookAccessStatusStaticPart;
    public static JoinPoint.StaticPart clearClipBoardStaticPart;
    public static JoinPoint.StaticPart addShortcutToDesktopStaticPart;
    public static JoinPoint.StaticPart downloadStaticPart;
    public static JoinPoint.StaticPart authorizationStatusForCalendarStaticPart;
    public static JoinPoint.StaticPart appointGameStaticPart;
    public static JoinPoint.StaticPart appointGameToCalendarStaticPart;
    public static JoinPoint.StaticPart changeEventForCalendarStaticPart;
    public static JoinPoint.StaticPart gameIMShareStaticPart;
    public static JoinPoint.StaticPart enterGroupChatStaticPart;
    public static JoinPoint.StaticPart exitWebViewStaticPart;
    public static JoinPoint.StaticPart downloadProgressStaticPart;
    public static JoinPoint.StaticPart getAppEnvironmentStaticPart;
    public static JoinPoint.StaticPart decryptContactsNameStaticPart;
    public static JoinPoint.StaticPart commonShareStaticPart;
    public static JoinPoint.StaticPart businessActionStaticPart;
    public static JoinPoint.StaticPart bindPhoneStaticPart;
    public static JoinPoint.StaticPart accessIntownInfoStaticPart;
    public static JoinPoint.StaticPart captureCertVideoStaticPart;
    public static JoinPoint.StaticPart closeLiveMerchantFloatingWindowStaticPart;
    public static JoinPoint.StaticPart gameDownloadStaticPart;
    public static JoinPoint.StaticPart gameDownloadProgressStaticPart;
    public static JoinPoint.StaticPart gameInstallApkStaticPart;
    public static JoinPoint.StaticPart cancelJsInjectUploadStaticPart;
    public static JoinPoint.StaticPart gameSendLogStaticPart;
    public static JoinPoint.StaticPart deleteApkStaticPart;
    public static JoinPoint.StaticPart peerStaticPart;
    public static JoinPoint.StaticPart closeGameDetailStaticPart;
    public static JoinPoint.StaticPart fansTopPayStaticPart;
    public static JoinPoint.StaticPart emitFreeTrafficUpdateStaticPart;
    public static JoinPoint.StaticPart changeAppointStatusStaticPart;
    public static JoinPoint.StaticPart getAppointStatusStaticPart;
    public static JoinPoint.StaticPart siblingStaticPart;
    public static JoinPoint.StaticPart neighborStaticPart;
    public static JoinPoint.StaticPart couponPayStaticPart;
    public static JoinPoint.StaticPart downloadThirdPartyAppStaticPart;
    public static JoinPoint.StaticPart partnerStaticPart;
    public static JoinPoint.StaticPart getABTestStaticPart;
    public static WeakReference<Activity> activityReference;
    public static JoinPoint.StaticPart changeWebViewDisplayModeStaticPart;
    public static JoinPoint.StaticPart collapseKeyboardStaticPart;
    public static JoinPoint.StaticPart emitStaticPart;
    public static JoinPoint.StaticPart bindWithdrawTypeStaticPart;
    public static JoinPoint.StaticPart authThirdPartyAccountStaticPart;
    public static JoinPoint.StaticPart companionStaticPart;
    public static JoinPoint.StaticPart associateStaticPart;

    public final GifshowActivity activity;
    public final WebView webView;
    public RunnerDialog dialogFragment;
    public final BridgeContext bridgeHost;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final List<WebTask> handlers;
    public boolean enabled;

    @Override
    public JsRequest createRequest(Object obj, String jSONObject) {
        return new JsBridgeRequest((WebViewJsBridge) obj, jSONObject);
    }

    public RunnerDialog showRunnerDialog(Consumer<RunnerDialog> consumer) {
        if (this.dialogFragment == null) {
            RunnerDialog dialog = new RunnerDialog();
            this.dialogFragment = dialog;
            dialog.dismissListener = new RunnerDismissListener(this);
        }
        RunnerDialog shownDialog = this.dialogFragment;
        if (shownDialog.isAdded()) {
            return null;
        }
        if (consumer != null) {
            try {
                consumer.accept(shownDialog);
            } catch (Exception ignored) {
            }
        }
        shownDialog.show(((FragmentActivity) this.activity).getSupportFragmentManager(), "runner");
        return shownDialog;
    }

    public void onDialogDismissed(DialogInterface dialogInterface) {
        this.dialogFragment = null;
    }

    public final void startDownload(DownloadManager downloadManager, boolean isAdvertisement, boolean isGameApk, JsDownloadParams jsCommandParams, JsBridgeHandler callbackContext, QPhoto photo) {
        DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(jsCommandParams.mUrl);
        downloadRequest.setBizType("JS_Inject");
        JsDownloadParams.FileType fileType = jsCommandParams.mFileType;
        if (JsDownloadParams.FileType.IMAGE == fileType || JsDownloadParams.FileType.VIDEO == fileType) {
            downloadRequest.setDestinationDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath());
        }
        downloadRequest.setIsNotForceReDownload(false);
        if (isGameApk) {
            downloadRequest.setDestinationDir(SingletonRegistry.get(ItemCache.class).getCacheDir(".game_apk_cache").getPath());
            downloadRequest.setIsNotForceReDownload(true);
        }
        if (jsCommandParams.mNotificaitonHidden) {
            downloadRequest.setNotificationVisibility(0);
        } else {
            downloadRequest.setNotificationVisibility(3);
        }
        downloadRequest.setAllowedNetworkTypes(3);
        int download = downloadManager.start(downloadRequest, null, null, new DownloadListener[0]);
        if (isAdvertisement) {
            downloadManager.addListeners(download, new DownloadListener[]{new AdDownloadListener(photo)});
            DownloadTaskStore.getInstance().saveTask(download, downloadRequest, photo).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
        if (isGameApk) {
            downloadManager.addListeners(download, new DownloadListener[]{new GameDownloadListener(jsCommandParams.mDownloadId, jsCommandParams.mDownloadName, jsCommandParams.mGameIconUrl, jsCommandParams.mGameName)});
        }
        downloadManager.addListeners(download, new DownloadListener[]{new JsDownloadListener(this, callbackContext, jsCommandParams)});
    }

    public void reportDownloadFailure(JsBridgeHandler callbackContext, JsDownloadParams jsCommandParams, String str) {
        JsDownloadParams.Result downloadCallbackResult = new JsDownloadParams.Result();
        downloadCallbackResult.mStage = "fail";
        downloadCallbackResult.mPercent = 0;
        downloadCallbackResult.mMsg = str;
        downloadCallbackResult.mResult = -1;
        callbackContext.sendResult(jsCommandParams.mCallback, downloadCallbackResult);
    }

    public void startPayWebView(@NonNull JsBridgeHandler callbackContext, String jSONObject, String str, boolean fullScreen) {
        if (StringUtils2.isEmpty((CharSequence) str)) {
            callbackContext.sendResult(jSONObject, new JsErrorResult(-1, ""));
            return;
        }
        Intent buildPayWebViewIntent = PayManager.getInstance().buildPayWebViewIntent(this.activity, str, fullScreen);
        this.activity.startActivityForCallback(buildPayWebViewIntent, 16, new PayResultCallback(callbackContext, jSONObject));
    }

    public void handleDownloadAction(@NonNull JsDownloadParams jsCommandParams, JsBridgeHandler callbackContext) {
        boolean hasAdvertisement;
        if (!Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
            reportDownloadFailure(callbackContext, jsCommandParams, AppConfig.application.getString(2131697552));
        }
        boolean isGameApk = StringUtils2.equals((CharSequence) jsCommandParams.mExtraInfo, (CharSequence) "game");
        QPhoto photo;
        if ((this.activity instanceof BridgePermission) && jsCommandParams.mPhotoId != null) {
            photo = ((BridgePermission) this.activity).findPhoto(jsCommandParams.mPhotoId);
            hasAdvertisement = photo != null && photo.getAdvertisement() != null;
            if (hasAdvertisement) {
                AdDownloadLogger.getInstance().logClick(AdDownloadLogger.getInstance().buildLog(photo.mEntity), jsCommandParams.mClickType);
            }
        } else {
            photo = null;
            hasAdvertisement = false;
        }
        DownloadManager downloader = DownloadManager.getInstance();
        if (jsCommandParams.mAction == JsDownloadParams.Action.START) {
            startDownload(downloader, hasAdvertisement, isGameApk, jsCommandParams, callbackContext, photo);
            return;
        }
        Integer downloadId = DownloadManager.getInstance().getTaskId(jsCommandParams.mUrl);
        if (downloadId != null && downloadId.intValue() != 0) {
            JsDownloadListener downloadListener = new JsDownloadListener(this, callbackContext, jsCommandParams);
            downloader.clearListeners(downloadId);
            if (hasAdvertisement) {
                downloader.addListeners(downloadId.intValue(), new DownloadListener[]{new AdDownloadListener(photo)});
            }
            if (isGameApk) {
                downloader.addListeners(downloadId.intValue(), new DownloadListener[]{new GameDownloadListener(jsCommandParams.mDownloadId, jsCommandParams.mDownloadName, jsCommandParams.mGameIconUrl, jsCommandParams.mGameName)});
            }
            downloader.addListeners(downloadId.intValue(), new DownloadListener[]{downloadListener});
            JsDownloadParams.Action action = jsCommandParams.mAction;
            if (action == JsDownloadParams.Action.RESUME) {
                downloader.resume(downloadId.intValue(), (DownloadTask.DownloadRequest) null);
                return;
            } else if (action == JsDownloadParams.Action.PAUSE) {
                downloader.pause(downloadId);
                return;
            } else if (action == JsDownloadParams.Action.STOP) {
                downloader.cancel(downloadId.intValue());
                return;
            } else {
                return;
            }
        }
        startDownload(downloader, hasAdvertisement, isGameApk, jsCommandParams, callbackContext, photo);
    }

    public void selectImage2(@NonNull String jSONObject, JsSelectImageParams selectImageParams, AtomicInteger atomicInteger, TabSwitchAction tabSwitchAction, SortedMap<Integer, TabSwitchAction.Item> sortedMap, JsBridgeHandler callbackContext) {
        ImageSelectUtils.Selector.INSTANCE.selectImage(this.activity, SingletonRegistry.get(ItemCache.class).getTempDir(), jSONObject, selectImageParams.mMaxWidth, selectImageParams.mMaxHeight, selectImageParams.mMaxFileSize, atomicInteger.incrementAndGet(), new ImageSelectCallback(this, jSONObject, sortedMap, atomicInteger, tabSwitchAction, callbackContext, selectImageParams));
    }

    public void registerHandler(String str, String jSONObject, JsBridgeHandler callbackContext) {
        this.handlers.add(new HandlerTask(this, str, new BridgeEvent.Params(), callbackContext, jSONObject));
    }

    @JavascriptInterface
    public void accessIntownInfo(String str) {
        JoinPoint joinPoint = Factory.makeJP(accessIntownInfoStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AccessIntownInfoClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void addShortcutToDesktop(String str) {
        JoinPoint joinPoint = Factory.makeJP(addShortcutToDesktopStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AddShortcutToDesktopClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void appointGame(String str) {
        JoinPoint joinPoint = Factory.makeJP(appointGameStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AppointGameClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void appointGameToCalendar(String str) {
        JoinPoint joinPoint = Factory.makeJP(appointGameToCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AppointGameToCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void authThirdPartyAccount(String str) {
        JoinPoint joinPoint = Factory.makeJP(authThirdPartyAccountStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AuthThirdPartyAccountClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void authorizationStatusForCalendar(String str) {
        JoinPoint joinPoint = Factory.makeJP(authorizationStatusForCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AuthorizationStatusForCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void bindPhone(String str) {
        JoinPoint joinPoint = Factory.makeJP(bindPhoneStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BindPhoneClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void bindWithdrawType(String str) {
        JoinPoint joinPoint = Factory.makeJP(bindWithdrawTypeStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BindWithdrawTypeClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void businessAction(String str) {
        JoinPoint joinPoint = Factory.makeJP(businessActionStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BusinessActionClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void cancelJsInjectUpload(String str) {
        JoinPoint joinPoint = Factory.makeJP(cancelJsInjectUploadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CancelJsInjectUploadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    @Deprecated
    public void captureCertVideo(String str) {
        JoinPoint joinPoint = Factory.makeJP(captureCertVideoStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CaptureCertVideoClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeAppointStatus(String str) {
        JoinPoint joinPoint = Factory.makeJP(changeAppointStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeAppointStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeEventForCalendar(String str) {
        JoinPoint joinPoint = Factory.makeJP(changeEventForCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeEventForCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeWebViewDisplayMode(String str) {
        JoinPoint joinPoint = Factory.makeJP(changeWebViewDisplayModeStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeWebViewDisplayModeClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void clearClipBoard(String str) {
        JoinPoint joinPoint = Factory.makeJP(clearClipBoardStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ClearClipBoardClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void closeGameDetail(String str) {
        JoinPoint joinPoint = Factory.makeJP(closeGameDetailStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CloseGameDetailClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void closeLiveMerchantFloatingWindow() {
        JoinPoint joinPoint = Factory.makeJP(closeLiveMerchantFloatingWindowStaticPart, this, this);
        TaskDispatcher.getInstance().dispatch(new CloseLiveMerchantFloatingWindowClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void collapseKeyboard(String str) {
        JoinPoint joinPoint = Factory.makeJP(collapseKeyboardStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CollapseKeyboardClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void commonShare(String str) {
        JoinPoint joinPoint = Factory.makeJP(commonShareStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CommonShareClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void couponPay(String str) {
        JoinPoint joinPoint = Factory.makeJP(couponPayStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CouponPayClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void decryptContactsName(String str) {
        JoinPoint joinPoint = Factory.makeJP(decryptContactsNameStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DecryptContactsNameClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void deleteApk(String str) {
        JoinPoint joinPoint = Factory.makeJP(deleteApkStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DeleteApkClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void download(String str) {
        JoinPoint joinPoint = Factory.makeJP(downloadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void downloadProgress(String str) {
        JoinPoint joinPoint = Factory.makeJP(downloadProgressStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadProgressClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void downloadThirdPartyAPP(String str) {
        JoinPoint joinPoint = Factory.makeJP(downloadThirdPartyAppStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadThirdPartyAppClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void emit(String str) {
        JoinPoint joinPoint = Factory.makeJP(emitStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EmitClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void emitFreeTrafficUpdate(String str) {
        JoinPoint joinPoint = Factory.makeJP(emitFreeTrafficUpdateStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EmitFreeTrafficUpdateClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void enterGroupChat(String str) {
        JoinPoint joinPoint = Factory.makeJP(enterGroupChatStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EnterGroupChatClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void exitWebView() {
        JoinPoint joinPoint = Factory.makeJP(exitWebViewStaticPart, this, this);
        TaskDispatcher.getInstance().dispatch(new ExitWebViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void fansTopPay(String str) {
        JoinPoint joinPoint = Factory.makeJP(fansTopPayStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new FansTopPayClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameDownload(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameDownloadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameDownloadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameDownloadProgress(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameDownloadProgressStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameDownloadProgressClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameIMShare(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameIMShareStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameIMShareClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameInstallApk(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameInstallApkStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameInstallApkClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameSendLog(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameSendLogStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameSendLogClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameTaskSelectImage(String str) {
        JoinPoint joinPoint = Factory.makeJP(gameTaskSelectImageStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameTaskSelectImageClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getABTest(String str) {
        JoinPoint joinPoint = Factory.makeJP(getABTestStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetABTestClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAddressBookAccessStatus(String str) {
        JoinPoint joinPoint = Factory.makeJP(getAddressBookAccessStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAddressBookAccessStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAppEnvironment(String str) {
        JoinPoint joinPoint = Factory.makeJP(getAppEnvironmentStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAppEnvironmentClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAppointStatus(String str) {
        JoinPoint joinPoint = Factory.makeJP(getAppointStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAppointStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Runs the bridge handler and reports how long the call took; a target
    // bridge that is not enabled must pass the whitelist check first.
    public static final void logBridgeCallTime(WebViewJsBridge webviewJsBridge, String param, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String bridgeName = ((MethodSignature) joinPoint.getSignature()).getName();
        Object bTarget = joinPoint.getTarget();

        if (bTarget instanceof WebViewJsBridge) {
            WebViewJsBridge jsBridge = (WebViewJsBridge) bTarget;
            if (jsBridge.enabled || CommonHelper.checkEditIdentity(jsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    long start = SystemClock.elapsedRealtime();
                    JsBridgeHandler request = new TimedBridgeHandler(webviewJsBridge, webviewJsBridge.activity, webviewJsBridge.webView);
                    request.dispatch(param);
                    long costTime = SystemClock.elapsedRealtime() - start;
                    jsonObject.put("duration", costTime);
                    jsonObject.put("jsBridgeName", bridgeName);
                    ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
                } catch (Throwable ignored) {
                }
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                long start = SystemClock.elapsedRealtime();
                JsBridgeHandler request = new TimedBridgeHandler(webviewJsBridge, webviewJsBridge.activity, webviewJsBridge.webView);
                request.dispatch(param);
                long costTime = SystemClock.elapsedRealtime() - start;
                jsonObject.put("duration", costTime);
                jsonObject.put("jsBridgeName", bridgeName);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
            } catch (Throwable ignored) {
            }
        }

    }
}
