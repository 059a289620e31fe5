package app.webview.jsbridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.webkit.WebView;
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

import m1.b.a.a;
import m1.b.a.b;
import m1.b.b.b.c;

import org.json.JSONObject;

/**
 * Bridge exposed to web pages through {@link JavascriptInterface} entry points.
 * Each entry point hands its call to an aspect closure before the matching handler runs.
 */
@JsInject
public final class WebViewJsBridge implements BridgeHandlerFactory {

    public static a.a gameTaskSelectImageStaticPart;
    public static a.a getAddressBookAccessStatusStaticPart;
    public static a.a clearClipBoardStaticPart;
    public static a.a addShortcutToDesktopStaticPart;
    public static a.a downloadStaticPart;
    public static a.a authorizationStatusForCalendarStaticPart;
    public static a.a appointGameStaticPart;
    public static a.a appointGameToCalendarStaticPart;
    public static a.a changeEventForCalendarStaticPart;
    public static a.a gameIMShareStaticPart;
    public static a.a enterGroupChatStaticPart;
    public static a.a exitWebViewStaticPart;
    public static a.a downloadProgressStaticPart;
    public static a.a getAppEnvironmentStaticPart;
    public static a.a decryptContactsNameStaticPart;
    public static a.a commonShareStaticPart;
    public static a.a businessActionStaticPart;
    public static a.a bindPhoneStaticPart;
    public static a.a accessIntownInfoStaticPart;
    public static a.a captureCertVideoStaticPart;
    public static a.a closeLiveMerchantFloatingWindowStaticPart;
    public static a.a gameDownloadStaticPart;
    public static a.a gameDownloadProgressStaticPart;
    public static a.a gameInstallApkStaticPart;
    public static a.a cancelJsInjectUploadStaticPart;
    public static a.a gameSendLogStaticPart;
    public static a.a deleteApkStaticPart;
    public static a.a peerStaticPart;
    public static a.a closeGameDetailStaticPart;
    public static a.a fansTopPayStaticPart;
    public static a.a emitFreeTrafficUpdateStaticPart;
    public static a.a changeAppointStatusStaticPart;
    public static a.a getAppointStatusStaticPart;
    public static a.a siblingStaticPart;
    public static a.a neighborStaticPart;
    public static a.a couponPayStaticPart;
    public static a.a downloadThirdPartyAppStaticPart;
    public static a.a partnerStaticPart;
    public static a.a getABTestStaticPart;
    public static WeakReference<Activity> activityReference;
    public static a.a changeWebViewDisplayModeStaticPart;
    public static a.a collapseKeyboardStaticPart;
    public static a.a emitStaticPart;
    public static a.a bindWithdrawTypeStaticPart;
    public static a.a authThirdPartyAccountStaticPart;
    public static a.a companionStaticPart;
    public static a.a associateStaticPart;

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

    public RunnerDialog showRunnerDialog(z0.c.f0.g<RunnerDialog> consumer) {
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
            DownloadTaskStore.getInstance().saveTask(download, downloadRequest, photo).subscribe(z0.c.g0.b.a.d, z0.c.g0.b.a.d);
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
        a joinPoint = c.a(accessIntownInfoStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AccessIntownInfoClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void addShortcutToDesktop(String str) {
        a joinPoint = c.a(addShortcutToDesktopStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AddShortcutToDesktopClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void appointGame(String str) {
        a joinPoint = c.a(appointGameStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AppointGameClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void appointGameToCalendar(String str) {
        a joinPoint = c.a(appointGameToCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AppointGameToCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void authThirdPartyAccount(String str) {
        a joinPoint = c.a(authThirdPartyAccountStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AuthThirdPartyAccountClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void authorizationStatusForCalendar(String str) {
        a joinPoint = c.a(authorizationStatusForCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new AuthorizationStatusForCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void bindPhone(String str) {
        a joinPoint = c.a(bindPhoneStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BindPhoneClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void bindWithdrawType(String str) {
        a joinPoint = c.a(bindWithdrawTypeStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BindWithdrawTypeClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void businessAction(String str) {
        a joinPoint = c.a(businessActionStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new BusinessActionClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void cancelJsInjectUpload(String str) {
        a joinPoint = c.a(cancelJsInjectUploadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CancelJsInjectUploadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    @Deprecated
    public void captureCertVideo(String str) {
        a joinPoint = c.a(captureCertVideoStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CaptureCertVideoClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeAppointStatus(String str) {
        a joinPoint = c.a(changeAppointStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeAppointStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeEventForCalendar(String str) {
        a joinPoint = c.a(changeEventForCalendarStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeEventForCalendarClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void changeWebViewDisplayMode(String str) {
        a joinPoint = c.a(changeWebViewDisplayModeStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ChangeWebViewDisplayModeClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void clearClipBoard(String str) {
        a joinPoint = c.a(clearClipBoardStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new ClearClipBoardClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void closeGameDetail(String str) {
        a joinPoint = c.a(closeGameDetailStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CloseGameDetailClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void closeLiveMerchantFloatingWindow() {
        a joinPoint = c.a(closeLiveMerchantFloatingWindowStaticPart, this, this);
        TaskDispatcher.getInstance().dispatch(new CloseLiveMerchantFloatingWindowClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void collapseKeyboard(String str) {
        a joinPoint = c.a(collapseKeyboardStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CollapseKeyboardClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void commonShare(String str) {
        a joinPoint = c.a(commonShareStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CommonShareClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void couponPay(String str) {
        a joinPoint = c.a(couponPayStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new CouponPayClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void decryptContactsName(String str) {
        a joinPoint = c.a(decryptContactsNameStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DecryptContactsNameClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void deleteApk(String str) {
        a joinPoint = c.a(deleteApkStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DeleteApkClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void download(String str) {
        a joinPoint = c.a(downloadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void downloadProgress(String str) {
        a joinPoint = c.a(downloadProgressStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadProgressClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void downloadThirdPartyAPP(String str) {
        a joinPoint = c.a(downloadThirdPartyAppStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new DownloadThirdPartyAppClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void emit(String str) {
        a joinPoint = c.a(emitStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EmitClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void emitFreeTrafficUpdate(String str) {
        a joinPoint = c.a(emitFreeTrafficUpdateStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EmitFreeTrafficUpdateClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void enterGroupChat(String str) {
        a joinPoint = c.a(enterGroupChatStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new EnterGroupChatClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void exitWebView() {
        a joinPoint = c.a(exitWebViewStaticPart, this, this);
        TaskDispatcher.getInstance().dispatch(new ExitWebViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void fansTopPay(String str) {
        a joinPoint = c.a(fansTopPayStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new FansTopPayClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameDownload(String str) {
        a joinPoint = c.a(gameDownloadStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameDownloadClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameDownloadProgress(String str) {
        a joinPoint = c.a(gameDownloadProgressStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameDownloadProgressClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameIMShare(String str) {
        a joinPoint = c.a(gameIMShareStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameIMShareClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameInstallApk(String str) {
        a joinPoint = c.a(gameInstallApkStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameInstallApkClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameSendLog(String str) {
        a joinPoint = c.a(gameSendLogStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameSendLogClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gameTaskSelectImage(String str) {
        a joinPoint = c.a(gameTaskSelectImageStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GameTaskSelectImageClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getABTest(String str) {
        a joinPoint = c.a(getABTestStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetABTestClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAddressBookAccessStatus(String str) {
        a joinPoint = c.a(getAddressBookAccessStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAddressBookAccessStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAppEnvironment(String str) {
        a joinPoint = c.a(getAppEnvironmentStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAppEnvironmentClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getAppointStatus(String str) {
        a joinPoint = c.a(getAppointStatusStaticPart, this, this, str);
        TaskDispatcher.getInstance().dispatch(new GetAppointStatusClosure(new Object[]{this, str, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Runs the bridge handler and reports how long the call took; a target
    // bridge that is not enabled must pass the whitelist check first.
    public static final void logBridgeCallTime(WebViewJsBridge webviewJsBridge, String param, a invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        b joinPoint = (b) invocation;
        String bridgeName = ((m1.b.a.d.a) joinPoint.d()).getName();
        Object bTarget = joinPoint.c();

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
