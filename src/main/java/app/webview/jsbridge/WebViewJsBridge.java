package app.webview.jsbridge;

import android.os.SystemClock;
import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;
import app.core.main.webview.jsbridge.functions.SelectFunction;
import app.bridge.callback.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import app.common.web.bridge.host.BridgeContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;
import android.app.Activity;
import android.content.Intent;
import com.kwai.plugin.dva.Dva;
import java.lang.ref.WeakReference;
import io.reactivex.Observable;
import app.runtime.AppConfig;
import androidx.annotation.Nullable;
import com.kwai.plugin.dva.work.Task;
import com.yxcorp.gifshow.webview.bridge.invoker.GameAppointWithCalenderJsInvoker;
import app.core.main.webview.bridge.model.BridgeResponse;
import app.core.main.webview.bridge.model.BridgeResult;
import app.core.main.webview.bridge.model.SnapshotResult;
import app.core.main.webview.jsbridge.invoker.AuthorizationStatusForCalendarHandler;
import app.utility.StringUtils2;
import app.core.utility.Logger;
import biz.util.FileUtil;
import app.plugin.PluginManager;
import app.executor.WorkExecutors;
import app.util.CommonUtils;
import java.io.File;
import io.reactivex.ObservableEmitter;
import app.main.core.postwork.WebTask;
import java.util.List;
import com.yxcorp.gifshow.webview.api.WebViewDisplayModeManager;
import app.main.core.webview.jsbridge.handler.SelectCityHandler;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.webview.bridge.JsSelectImageParams;
import app.core.main.webview.model.params.JsDownloadParams;
import app.core.main.webview.model.params.TabSwitchAction;
import app.core.main.webview.model.params.BridgeEvent;
import kwai.jsbridge.BridgePermission;
import app.core.main.webview.request.JsRequest;
import app.core.main.runner.RunnerDialog;
import app.core.main.ad.AdDownloadLogger;
import app.apk.task.DownloadTaskStore;
import app.core.main.ad.download.AdDownloadListener;
import app.core.main.game.GameDownloadListener;
import app.core.download.DownloadListener;
import app.core.utility.ImageSelectUtils;
import app.common.perf.dispatch.TaskDispatcher;
import app.common.cache.store.CacheDirs;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.aspectj.runtime.reflect.Factory;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import java.util.ArrayList;
import org.aspectj.runtime.internal.AroundClosure;
import android.text.TextUtils;
import android.view.View;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

// Holds the handlers that run each JS bridge call, time it, and log the duration as an event.
// When the bridge is not enabled, a call only runs if the whitelist allows it.
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart setTopRightSecondBtnJoinPoint;
    public static JoinPoint.StaticPart queryJoinPoint;
    public static JoinPoint.StaticPart updateJoinPoint;
    public static JoinPoint.StaticPart checkJoinPoint;
    public static JoinPoint.StaticPart notifyJoinPoint;
    public static JoinPoint.StaticPart reportJoinPoint;
    public static JoinPoint.StaticPart requestJoinPoint;
    public static JoinPoint.StaticPart fetchJoinPoint;
    public static JoinPoint.StaticPart toggleJoinPoint;
    public static JoinPoint.StaticPart selectJoinPoint;
    public static JoinPoint.StaticPart refreshJoinPoint;
    public static JoinPoint.StaticPart syncJoinPoint;
    public static JoinPoint.StaticPart paramsJoinPoint;
    public static JoinPoint.StaticPart lookupJoinPoint;
    public static JoinPoint.StaticPart auxiliaryJoinPoint;
    public static JoinPoint.StaticPart fallbackJoinPoint;
    public final GifshowActivity activity;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final WebView webView;
    /**
     * Every handler logs under this one event key, so the jsBridgeName field in the payload is the
     * only thing that tells the calls apart.
     */
    private static final String JSBRIDGE_TIMECOST_EVENT = "kwai_webview_jsbridge_timecost_event";
    /**
     * When false, a call runs only if CommonHelper.isBridgeAllowed accepts the bridge, the
     * whitelist and the call's name. When true, that check is skipped entirely.
     */
    public boolean enabled;
    public static JoinPoint.StaticPart appointGameExecution;
    public static JoinPoint.StaticPart appointGameToCalendarExecution;
    public static JoinPoint.StaticPart changeEventForCalendarExecution;
    public static JoinPoint.StaticPart clipBoardPoint;
    public static JoinPoint.StaticPart downloadProgressExecution;
    public static JoinPoint.StaticPart enterGroupChatExecution;
    public static JoinPoint.StaticPart exitWebViewExecution;
    public static JoinPoint.StaticPart getSidTokenExecution;
    public static JoinPoint.StaticPart bridgeJoinPoint;
    public static JoinPoint.StaticPart webViewJoinPoint;
    public static JoinPoint.StaticPart loadUrlOnNewPageExecution;
    public static JoinPoint.StaticPart popBackExecution;
    public static JoinPoint.StaticPart setClipBoardExecution;
    public static JoinPoint.StaticPart setShareTokenToClipBoardExecution;
    public static JoinPoint.StaticPart showDialogExecution;
    public static JoinPoint.StaticPart showToastExecution;
    public final BridgeContext bridgeHost;
    /**
     * These are static join point fields, shared by every bridge instance. Each wrapper reads its
     * name and target from the join point it is passed.
     */
    public static JoinPoint.StaticPart alphaJoinPoint;
    public static JoinPoint.StaticPart betaJoinPoint;
    public static JoinPoint.StaticPart gammaJoinPoint;
    public static JoinPoint.StaticPart deltaJoinPoint;
    public static JoinPoint.StaticPart epsilonJoinPoint;
    public static JoinPoint.StaticPart zetaJoinPoint;
    public static JoinPoint.StaticPart etaJoinPoint;
    public static JoinPoint.StaticPart thetaJoinPoint;
    public static JoinPoint.StaticPart iotaJoinPoint;
    public static JoinPoint.StaticPart kappaJoinPoint;
    public static JoinPoint.StaticPart lambdaJoinPoint;
    public static JoinPoint.StaticPart muJoinPoint;
    public static JoinPoint.StaticPart nuJoinPoint;
    public static JoinPoint.StaticPart xiJoinPoint;
    public static JoinPoint.StaticPart piJoinPoint;
    public static JoinPoint.StaticPart omicronJoinPoint;

    public static JoinPoint.StaticPart joinPointR;
    public static JoinPoint.StaticPart joinPointR0;
    public static JoinPoint.StaticPart joinPointR1;
    public static JoinPoint.StaticPart joinPointS;
    public static JoinPoint.StaticPart joinPointS0;
    public static JoinPoint.StaticPart joinPointS1;
    public static JoinPoint.StaticPart joinPointT;
    public static JoinPoint.StaticPart joinPointT0;
    public static JoinPoint.StaticPart joinPointT1;
    public static JoinPoint.StaticPart joinPointU;
    public static JoinPoint.StaticPart joinPointU0;
    public static JoinPoint.StaticPart joinPointU1;
    public static JoinPoint.StaticPart joinPointV;
    public static JoinPoint.StaticPart joinPointV0;
    public static JoinPoint.StaticPart joinPointK2;
    public static JoinPoint.StaticPart joinPointZ;
    public static JoinPoint.StaticPart getRedEnvelopeTokenExecution;
    public static JoinPoint.StaticPart accessIntownInfoExecution;
    public static JoinPoint.StaticPart bindPhoneExecution;
    public static JoinPoint.StaticPart actionBindPhoneExecution;
    public static JoinPoint.StaticPart setStatusBarPaddingExecution;
    public static JoinPoint.StaticPart checkVideoUploadEncodeExecution;
    public static JoinPoint.StaticPart setStatusBarFontColorExecution;
    public static JoinPoint.StaticPart captureCertVideoExecution;
    public static JoinPoint.StaticPart getVideoUploadStatusExecution;
    public static JoinPoint.StaticPart miniGameExecution;
    public static JoinPoint.StaticPart closeAppletExecution;
    public static JoinPoint.StaticPart albumCancelExecution;
    public static JoinPoint.StaticPart closeLiveMerchantFloatingWindowExecution;
    public static JoinPoint.StaticPart bridgeParamsExecution;
    public static WeakReference<Activity> activityRef;
    public static JoinPoint.StaticPart flutterPageExecution;
    public static JoinPoint.StaticPart viewportResizeJoinPoint;
    public static JoinPoint.StaticPart contactsListJoinPoint;
    public static JoinPoint.StaticPart toastJoinPoint;
    public static JoinPoint.StaticPart closeOrNavigateJoinPoint;
    public static JoinPoint.StaticPart scrollEventJoinPoint;
    public static JoinPoint.StaticPart gameAppointmentJoinPoint;
    public static JoinPoint.StaticPart abTestJoinPoint;
    public static String bridgeName;
    public static JoinPoint.StaticPart dismissDialogJoinPoint;
    public static JoinPoint.StaticPart orientationJoinPoint;
    @Nullable
    public BridgeDelegate callback;
    // Join point descriptors used by the time-cost aspect.
    public static JoinPoint.StaticPart firstStaticPart;
    public static JoinPoint.StaticPart secondStaticPart;
    public static JoinPoint.StaticPart thirdStaticPart;
    public static JoinPoint.StaticPart fourthStaticPart;
    public static JoinPoint.StaticPart fifthStaticPart;
    public static JoinPoint.StaticPart sixthStaticPart;
    public static JoinPoint.StaticPart seventhStaticPart;
    public static JoinPoint.StaticPart eighthStaticPart;
    public static JoinPoint.StaticPart ninthStaticPart;
    public static JoinPoint.StaticPart tenthStaticPart;
    public static JoinPoint.StaticPart eleventhStaticPart;
    public static JoinPoint.StaticPart twelfthStaticPart;
    public static JoinPoint.StaticPart joinPointF1;
    public static JoinPoint.StaticPart joinPointF2;
    public static JoinPoint.StaticPart joinPointG0;
    public static JoinPoint.StaticPart joinPointG1;
    public static JoinPoint.StaticPart joinPointG2;
    public static JoinPoint.StaticPart joinPointH0;
    public static JoinPoint.StaticPart joinPointH1;
    public static JoinPoint.StaticPart joinPointH2;
    public static JoinPoint.StaticPart joinPointI1;
	public static JoinPoint.StaticPart timedCallAJoinPoint;
	public static JoinPoint.StaticPart timedCallCJoinPoint;
	public static JoinPoint.StaticPart timedCallGJoinPoint;
	public static JoinPoint.StaticPart timedCallKJoinPoint;
	public static JoinPoint.StaticPart timedCallDJoinPoint;
	public static JoinPoint.StaticPart timedCallHJoinPoint;
	public static JoinPoint.StaticPart timedCallLJoinPoint;
	public static JoinPoint.StaticPart timedCallEJoinPoint;
	public static JoinPoint.StaticPart timedCallIJoinPoint;
	public static JoinPoint.StaticPart timedCallMJoinPoint;
	public static JoinPoint.StaticPart timedCallJoinPoint;
    public static JoinPoint.StaticPart joinPointM0;
    public static JoinPoint.StaticPart joinPointM2;
    public static JoinPoint.StaticPart joinPointN0;
    public static JoinPoint.StaticPart joinPointN1;
    public static JoinPoint.StaticPart joinPointN2;
    public static int globalCount;
    public static JoinPoint.StaticPart joinPointO0;
    public static JoinPoint.StaticPart joinPointO1;
    public static JoinPoint.StaticPart joinPointO2;
    public static String globalTag;
    public final List<WebTask> handlers;
    /**
     * May be null, so anything reading it has to handle its absence.
     */
    @Nullable
    public final WebViewDisplayModeManager displayModeManager;
    public static JoinPoint.StaticPart staticPartK2;
    public static JoinPoint.StaticPart staticPartP2;
    public static JoinPoint.StaticPart staticPartQ0;
    public static JoinPoint.StaticPart staticPartQ1;
    public static JoinPoint.StaticPart staticPartQ2;
    /**
     * A weak reference, so this static field does not keep the WebView alive. get() can return
     * null once the WebView has been collected.
     */
    public static WeakReference<WebView> webViewRef;
    public static JoinPoint.StaticPart staticPartR0;
    public static JoinPoint.StaticPart staticPartR1;
    public static JoinPoint.StaticPart staticPartR2;
    public static JoinPoint.StaticPart staticPartS;
    public static JoinPoint.StaticPart staticPartS0;
    public static JoinPoint.StaticPart staticPartZ;
    public static JoinPoint.StaticPart isLoginJoinPoint;
    public static JoinPoint.StaticPart launchAppByNameJoinPoint;
    public static JoinPoint.StaticPart previewImagesJoinPoint;
    public static JoinPoint.StaticPart onJoinPoint;
    public static JoinPoint.StaticPart logoutJoinPoint;
    public static JoinPoint.StaticPart shareH5PageJoinPoint;
    public static JoinPoint.StaticPart kgPageDidShowedJoinPoint;
    public static JoinPoint.StaticPart offJoinPoint;
    public static JoinPoint.StaticPart expTagTransListJoinPoint;
    public static JoinPoint.StaticPart scanCodeJoinPoint;
    public static JoinPoint.StaticPart installedAppVersionJoinPoint;
    public static JoinPoint.StaticPart emitJoinPoint;
    public static JoinPoint.StaticPart articleContentJoinPoint;
    public static JoinPoint.StaticPart deviceInfoJoinPoint;
    public static JoinPoint.StaticPart launchAppJoinPoint;
    public static JoinPoint.StaticPart publishWorksJoinPoint;
    public static JoinPoint.StaticPart invokeWebQRCodeJoinPoint;
    public static JoinPoint.StaticPart shareJoinPoint;
    public static JoinPoint.StaticPart dialogJoinPoint;
    public static JoinPoint.StaticPart clipboardJoinPoint;
    public static JoinPoint.StaticPart loginJoinPoint;
    public static JoinPoint.StaticPart pageLoadJoinPoint;
    public static JoinPoint.StaticPart titleJoinPoint;
    public static JoinPoint.StaticPart backButtonJoinPoint;
    public static JoinPoint.StaticPart networkStateJoinPoint;
    public static JoinPoint.StaticPart vibrateJoinPoint;
    public static JoinPoint.StaticPart closePageJoinPoint;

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
    public static JoinPoint.StaticPart changeWebViewDisplayModeStaticPart;
    public static JoinPoint.StaticPart collapseKeyboardStaticPart;
    public static JoinPoint.StaticPart emitStaticPart;
    public static JoinPoint.StaticPart bindWithdrawTypeStaticPart;
    public static JoinPoint.StaticPart authThirdPartyAccountStaticPart;
    public static JoinPoint.StaticPart companionStaticPart;
    public static JoinPoint.StaticPart associateStaticPart;
    public RunnerDialog dialogFragment;

    /**
     * There is one StaticPart per exported method, named after it. Each method builds its join
     * point only from its own field, so the pairing must stay one to one. Reusing another method's
     * field would make the join point describe the wrong method to anything that reads its
     * signature. Adding an exported method therefore means adding a field here and a matching
     * closure class.
     */
    public static JoinPoint.StaticPart getFeedPoint;
    public static JoinPoint.StaticPart onItemSelectedPoint;
    public static JoinPoint.StaticPart getLocationPoint;
    public static JoinPoint.StaticPart postAtlasPoint;
    public static JoinPoint.StaticPart liveReservationNotificationPoint;
    public static JoinPoint.StaticPart resetTopButtonsPoint;
    public static JoinPoint.StaticPart requestLocationAuthorizationPoint;
    public static JoinPoint.StaticPart loadUrlOnNewMerchantPagePoint;
    public static JoinPoint.StaticPart popupToFollowPoint;
    public static JoinPoint.StaticPart openYodaPagePoint;
    public static JoinPoint.StaticPart getClipBoardPoint;
    public static JoinPoint.StaticPart openDetailPagePoint;
    public static JoinPoint.StaticPart popBackPoint;
    public static JoinPoint.StaticPart getDarkModePoint;
    public static JoinPoint.StaticPart getSidTokenPoint;
    public static JoinPoint.StaticPart loadUrlOnNewPagePoint;
    public static JoinPoint.StaticPart installApkPoint;
    public static JoinPoint.StaticPart getDeviceSecretInfoPoint;
    public static JoinPoint.StaticPart publishSoGameVideoPoint;
    public static JoinPoint.StaticPart openBrowserPoint;
    public static JoinPoint.StaticPart requestFollowUserPoint;
    public static JoinPoint.StaticPart httpRequestPoint;
    public static JoinPoint.StaticPart requestFollowUserV2Point;
    public static JoinPoint.StaticPart saveImagePoint;
    public static JoinPoint.StaticPart renderImagePoint;
    public static JoinPoint.StaticPart getClientLogInfoPoint;
    public static JoinPoint.StaticPart merchantSharePoint;
    public static JoinPoint.StaticPart loginPoint;
    public static JoinPoint.StaticPart merchantSetPhotoPlayStatusPoint;
    public static JoinPoint.StaticPart intownSharePoint;
    public static JoinPoint.StaticPart kuaiXiangRegisterSuccessPoint;
    public static JoinPoint.StaticPart querySessionIsStickyOnTopPoint;
    public static JoinPoint.StaticPart getVideoUploadStatusPoint;
    public static JoinPoint.StaticPart reqSessionStickyOnTopWithThreadPoint;
    public static JoinPoint.StaticPart resumeVideoUploadPoint;
    public static JoinPoint.StaticPart openNativeGamecenterPoint;
    public static JoinPoint.StaticPart previewIntownVideoPoint;
    public static JoinPoint.StaticPart reuploadIntownVideoPoint;
    public static JoinPoint.StaticPart previewVideoPoint;
    public static JoinPoint.StaticPart retryJsInjectUploadPoint;
    public static JoinPoint.StaticPart reUploadShopVideoPoint;
    public static JoinPoint.StaticPart postVideoPoint;
    public static JoinPoint.StaticPart openFlutterPagePoint;
    public static JoinPoint.StaticPart preloadMagicFacePoint;
    public static JoinPoint.StaticPart openTransparentWebViewPoint;
    public static JoinPoint.StaticPart openKspayWebViewPoint;
    public static JoinPoint.StaticPart isFreeTrafficPoint;
    public static JoinPoint.StaticPart openWechatMiniProgramPoint;
    public static JoinPoint.StaticPart openRelationViewPoint;
    public static JoinPoint.StaticPart injectCookiePoint;
    public static JoinPoint.StaticPart hasInstalledAppPoint;
    public static JoinPoint.StaticPart hasImportSdkPoint;
    public static JoinPoint.StaticPart getWebViewDisplayModePoint;
    public static JoinPoint.StaticPart getWebViewDisplayTypePoint;
    public static JoinPoint.StaticPart onPoint;
    public static JoinPoint.StaticPart logoutPoint;
    public static JoinPoint.StaticPart kgPageDidShowedPoint;
    public static JoinPoint.StaticPart offPoint;
    public static JoinPoint.StaticPart getExpTagTransListPoint;
    public static JoinPoint.StaticPart installedAppVersionPoint;
    public static JoinPoint.StaticPart getArticleContentPoint;
    public static JoinPoint.StaticPart getDeviceInfoPoint;
    public static JoinPoint.StaticPart launchAppPoint;
    public static JoinPoint.StaticPart publishWorksPoint;
    public static JoinPoint.StaticPart hideNavigationBarPoint;
    public static JoinPoint.StaticPart joinGroupPoint;
    public static JoinPoint.StaticPart reportArticleGradientThresholdPoint;
    public static JoinPoint.StaticPart getPushPermissionPoint;
    public static JoinPoint.StaticPart gete2Point;
    public static JoinPoint.StaticPart requestLocationPermissionPoint;
    public static JoinPoint.StaticPart reportArticleImageRectPoint;
    public static JoinPoint.StaticPart openPushPermissionPoint;
    public static JoinPoint.StaticPart hasLocationPermissionPoint;
    public static JoinPoint.StaticPart setPageFollowReferExecution;
    public static JoinPoint.StaticPart startKwaiCoinRechargeExecution;
    public static JoinPoint.StaticPart selectCityExecution;
    public static JoinPoint.StaticPart startVibrateExecution;
    public static JoinPoint.StaticPart showPickerExecution;
    public static JoinPoint.StaticPart shareGameExecution;
    public static JoinPoint.StaticPart startFaceRecognitionExecution;
    public static JoinPoint.StaticPart sendSMSExecution;
    public static JoinPoint.StaticPart socialShareExecution;
    public static JoinPoint.StaticPart setSlideBackExecution;
    public static JoinPoint.StaticPart selectCountryPhoneCodeExecution;
    public static JoinPoint.StaticPart setTopLeftSecondBtnExecution;
    public static JoinPoint.StaticPart sendImFriendMessageExecution;
    public static JoinPoint.StaticPart startFansTopLivePlayExecution;
    public static JoinPoint.StaticPart setClientLogCurrentUrlExecution;
    public static JoinPoint.StaticPart wechatLoginExecution;
    public static JoinPoint.StaticPart verifyThirdPartyLoginExecution;
    public static JoinPoint.StaticPart uploadIntownVideoExecution;
    public static JoinPoint.StaticPart syncLocationExecution;
    public static JoinPoint.StaticPart showMerchantPayResultExecution;
    public static JoinPoint.StaticPart setStatusBarStyleExecution;
    public static JoinPoint.StaticPart updateWeatherInfoExecution;
    public static JoinPoint.StaticPart saveTempImagesExecution;
    public static JoinPoint.StaticPart setTopRightBtnExecution;
    public static JoinPoint.StaticPart verifyAccountExecution;
    public static JoinPoint.StaticPart setTopRightSecondBtnExecution;
    public static JoinPoint.StaticPart setTopLeftCloseBtnExecution;
    public static JoinPoint.StaticPart selectAndUploadMediaExecution;
    public static JoinPoint.StaticPart verifySMSCodeExecution;
    public static JoinPoint.StaticPart startWatchForTaoPassExecution;
    public static JoinPoint.StaticPart setPageTitleExecution;
    public static JoinPoint.StaticPart userIncentivesUpdateTasksExecution;
    public static JoinPoint.StaticPart setPhysicalBackButtonExecution;
    public static JoinPoint.StaticPart showBottomSheetExecution;
    public static JoinPoint.StaticPart updateWalletInfoExecution;
    public static JoinPoint.StaticPart serviceActionExecution;
    public static JoinPoint.StaticPart uploadContactsExecution;
    public static JoinPoint.StaticPart uploadVideoFromAlbumExecution;
    public static JoinPoint.StaticPart uploadCertVideoExecution;
    public static JoinPoint.StaticPart verifyLiveUserExecution;
    public static JoinPoint.StaticPart updateDeviceBitExecution;
    public static JoinPoint.StaticPart selectScreenshotExecution;
    public static JoinPoint.StaticPart selectImageExecution;
    public static JoinPoint.StaticPart uploadShopVideoExecution;
    public static JoinPoint.StaticPart selectMixMediasAndUploadExecution;
    public static JoinPoint.StaticPart verifyRealNameInfoExecution;
    public static JoinPoint.StaticPart unionPhoneNumberExecution;
    public static JoinPoint.StaticPart startAuthActivityExecution;
    public static JoinPoint.StaticPart startKspayOrderPrepayExecution;
    public static JoinPoint.StaticPart showSafeDialogExecution;
    public static JoinPoint.StaticPart submitDataExecution;
    public static JoinPoint.StaticPart startGatewayPayExecution;
    public static JoinPoint.StaticPart switchToTabExecution;
    public static JoinPoint.StaticPart startDepositExecution;
    public static JoinPoint.StaticPart updateSoGameInfoListExecution;
    public static JoinPoint.StaticPart smsActiveKCardExecution;
    public static JoinPoint.StaticPart startGatewayWithdrawExecution;
    public static JoinPoint.StaticPart startAudioRecordExecution;
    public static JoinPoint.StaticPart setSettingEntryForCourseExecution;
    public static JoinPoint.StaticPart shareH5PageExecution;
    public static JoinPoint.StaticPart scanCodeExecution;
    public static JoinPoint.StaticPart setArticleMediaDurationExecution;
    public static JoinPoint.StaticPart setTopLeftBtnExecution;
    public static JoinPoint.StaticPart startPlayLongVideoExecution;
    public static JoinPoint.StaticPart setClientLogExecution;
    public static JoinPoint.StaticPart shareExecution;

    /**
     * Runs SetTopRightSecondBtnFunction on the page's payload str and logs how long it took. The
     * enabled and whitelist rule applies only when invocationTarget is a WebViewJsBridge; for any
     * other target the handler runs with no check. The check reads the enabled flag of
     * invocationTarget, but the handler is always built from aWebViewJsBridge's activity and
     * webView.
     */
    public static final void setTopRightSecondBtnExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        // invocationName is both the key checked against the whitelist and the jsBridgeName
        // written to the log, so what is allowed and what is reported always use the same name.
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                // The whitelist is fetched from SingletonRegistry on every call that reaches here,
                // and only while enabled is false. A refused call returns before any handler is
                // built, so nothing runs and nothing is logged.
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // elapsedRealtime is monotonic and keeps counting through deep sleep, so a
                // wall-clock change during the call cannot make the duration negative or inflated.
                // The start is read before the handler is constructed, so durationMs covers
                // construction plus the synchronous part of dispatch. Work that dispatch hands to
                // another thread is not counted.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new SetTopRightSecondBtnFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                // If nowMs is 5000 and the later reading is 5012, durationMs is 12, and the event
                // carries "duration" 12 and "jsBridgeName" set to invocationName.
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                // This return keeps control from falling into the block below, which would build
                // and dispatch a second handler for the same call.
                return;
            } catch (Throwable th) {
                // Any Throwable from the handler, the JSON or the logger ends the call here. A
                // failed call therefore leaves no time-cost event and is not run again by the
                // block below.
                return;
            }
        }
        // Reached only when invocationTarget is not a WebViewJsBridge. It does the same timing and
        // logging with no enabled or whitelist check.
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SetTopRightSecondBtnFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as setTopRightSecondBtnExecution$aop, but runs
     * AddShortcutToDesktopFunction. Unlike the top-right button handler, AddShortcutToDesktopFunction also receives the bridge
     * itself.
     */
    public static final void queryExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new AddShortcutToDesktopFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                // Returning here on failure keeps the unchecked block below from dispatching
                // AddShortcutToDesktopFunction a second time.
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new AddShortcutToDesktopFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running AuthThirdPartyAccountFunction with the
     * bridge, activity and webView.
     */
    public static final void updateExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new AuthThirdPartyAccountFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new AuthThirdPartyAccountFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running BindWithdrawTypeFunction with the
     * bridge, activity and webView.
     */
    public static final void checkExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new BindWithdrawTypeFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BindWithdrawTypeFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running BusinessActionFunction with the
     * bridge, activity and webView.
     */
    public static final void notifyExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new BusinessActionFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BusinessActionFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running CancelJsInjectUploadFunction with the
     * bridge, activity and webView.
     */
    public static final void reportExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new CancelJsInjectUploadFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CancelJsInjectUploadFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running ChangeAppointStatusFunction with the
     * bridge, activity and webView.
     */
    public static final void requestExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new ChangeAppointStatusFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ChangeAppointStatusFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running CommonShareFunction with the
     * bridge, activity and webView.
     */
    public static final void fetchExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new CommonShareFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CommonShareFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running CouponPayFunction with the
     * bridge, activity and webView.
     */
    public static final void toggleExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new CouponPayFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CouponPayFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running SelectFunction. Like the
     * top-right button handler, it gets only the activity and webView, not the bridge.
     */
    public static final void selectExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // Timing starts before SelectFunction is constructed, so its constructor cost is
                // part of the logged duration.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new SelectFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SelectFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running DecryptContactsNameFunction with the
     * bridge, activity and webView.
     */
    public static final void refreshExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new DecryptContactsNameFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new DecryptContactsNameFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running SyncFunction with the bridge,
     * activity and webView.
     */
    public static final void syncExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new SyncFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SyncFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running DeleteApkFunction. It is the
     * only handler that gets str twice: once at construction and again in dispatch, so both see
     * the same payload.
     */
    public static final void paramsExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // The duration covers DeleteApkFunction's constructor as well, which also receives
                // str.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new DeleteApkFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView, str)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new DeleteApkFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView, str)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running DownloadFunction with the
     * bridge, activity and webView.
     */
    public static final void lookupExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new DownloadFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                // A failed DownloadFunction call ends here with no event logged, the same as every
                // other handler in this class.
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new DownloadFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    // Runs the bridge handler when the call is allowed and logs how long it took.
    public static final void invokeTimedAppointGame(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new AppointGameHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new AppointGameHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedAppointGameToCalendar(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new AppointGameToCalendarHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new AppointGameToCalendarHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedChangeEventForCalendar(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ChangeEventForCalendarHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ChangeEventForCalendarHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedDownloadProgress(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new DownloadProgressHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new DownloadProgressHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedEnterGroupChat(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new EnterGroupChatHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new EnterGroupChatHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedExitWebView(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ExitWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ExitWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedGetSidToken(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new GetSidTokenHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new GetSidTokenHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedLoadUrlOnNewPage(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new LoadUrlOnNewPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new LoadUrlOnNewPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedPopBack(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PopBackHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new PopBackHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedSetClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new SetClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new SetClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedSetShareTokenToClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new SetShareTokenToClipBoardHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new SetShareTokenToClipBoardHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedShowDialog(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ShowDialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ShowDialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedShowToast(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ShowToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.isBridgeAllowed(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ShowToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    // Each of the following runs one bridge function unless the whitelist refuses the call,
    // then reports how long the function took.
    public static final void invokeAlphaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // The cast and the name lookup sit outside the try block. A failure here propagates to the
        // caller instead of being swallowed, and no function runs.
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        // The same name is used for the whitelist lookup and as jsBridgeName in the logged event.
        // Changing how it is read affects both the permission decision and the reported metric.
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        // If the target is not a WebViewJsBridge, no permission check is made at all and the
        // function runs.
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            // The whitelist is consulted only when enabled is false, and because of the
            // short-circuit the registry lookup happens only then. With enabled true, every
            // function here runs without a whitelist check. With enabled false, the call proceeds
            // only if isAllowed returns true for this bridge and name.
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        // Throwable is caught, so an exception from the function itself is swallowed along with
        // any logging failure. In that case no time-cost event is sent, and the caller cannot tell
        // the call failed.
        try {
            // The JSON object is built before the start time is taken, so its allocation is not
            // counted in the duration.
            JSONObject object = new JSONObject();
            // elapsedRealtime is monotonic and ignores wall-clock changes, so the difference is a
            // true interval. For example, a start of 1000 and an end of 1042 logs a duration of 42
            // ms.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A new function object is created on every call, so no state carries over between
            // calls. Alpha receives param in its constructor as well as in invoke.
            new DownloadThirdPartyAppFunction(bridge, bridge.activity, bridge.webView, param).dispatch(param);
            // The duration is recorded only when invoke returns normally. It covers the
            // constructor and invoke together, because the start time is taken before the function
            // object is created.
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            // One event is sent per successful call, with a payload such as
            // {"duration":42,"jsBridgeName":"<name>"}. Every function shares this event name, so
            // the calls are told apart only by jsBridgeName.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. The check runs outside the try block, and failures inside
     * it are swallowed without an event.
     */
    public static final void invokeBetaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new FansTopPayFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeGammaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GameDownloadFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeDeltaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GameDownloadProgressFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeEpsilonWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GameImShareFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeZetaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GameInstallApkFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper, including param passed to both the constructor and invoke.
     */
    public static final void invokeEtaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Like Alpha, Eta receives param both in its constructor and in invoke, unlike the
            // other functions here.
            new GameSendLogFunction(bridge, bridge.activity, bridge.webView, param).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeThetaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GameTaskSelectImageFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeIotaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetAppEnvironmentFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeKappaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetClientLogInfoFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeLambdaWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetDarkModeFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeMuWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetDeviceSecretInfoFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeNuWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetFeedFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rules as the Alpha wrapper. Only the function class differs.
     */
    public static final void invokeXiWithTimeCost(WebViewJsBridge bridge, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint pointcut = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) pointcut.getSignature()).getName();
        Object target = pointcut.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GetPushPermissionFunction(bridge, bridge.activity, bridge.webView).dispatch(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }

    // Runs the bridge handler unless the bridge is disabled and the method is not whitelisted,
    // then reports how long the call took.
    public static final void decryptAndDispatch(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        // The name checked against the whitelist and logged as jsBridgeName comes from the
        // intercepted method's signature. It is not the jsBridgeName argument, which only goes to
        // dispatch.
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        // The gate reads the enabled flag of the intercepted target, while the handler below is
        // built from the webViewJsBridge argument. If the target is not a WebViewJsBridge, no gate
        // applies and the handler always runs.
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            // The whitelist is looked up only when the bridge is disabled. An enabled bridge runs
            // every method without consulting it.
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                // A blocked call runs no handler and logs no time-cost event.
                return;
            }
        }
        // Anything thrown by the handler or by logging stops here and never reaches the caller. If
        // dispatch throws, no event is logged for that call.
        try {
            JSONObject jsonObject = new JSONObject();
            // The clock starts after the gate, so the whitelist lookup is not counted.
            // elapsedRealtime is monotonic, so wall-clock changes do not shift the result. A start
            // of 1000 ms and an end of 1045 ms logs a duration of 45.
            long startTime = SystemClock.elapsedRealtime();
            // A new handler is created for every call, so no handler state carries over between
            // invocations. The duration covers only the time until dispatch returns.
            new Gete2Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing as decryptAndDispatch, dispatching to HasImportSdkHandler.
     */
    public static final void onService(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new HasImportSdkHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to HasInstalledAppHandler.
     */
    public static final void runHasInstalledAppHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new HasInstalledAppHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to HasLocationPermissionHandler.
     */
    public static final void runHasLocationPermissionHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new HasLocationPermissionHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to HttpRequestHandler.
     */
    public static final void runHttpRequestHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new HttpRequestHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to InjectCookieHandler.
     */
    public static final void runInjectCookieHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new InjectCookieHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to InstallApkHandler.
     */
    public static final void runInstallApkHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new InstallApkHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to IntownShareHandler.
     */
    public static final void runIntownShareHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new IntownShareHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to JoinGroupHandler.
     */
    public static final void runJoinGroupHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new JoinGroupHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to KuaiXiangRegisterSuccessHandler.
     */
    public static final void runKuaiXiangRegisterSuccessHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new KuaiXiangRegisterSuccessHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to LiveReservationNotificationHandler.
     */
    public static final void runLiveReservationNotificationHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new LiveReservationNotificationHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to LoadUrlOnNewMerchantPageHandler.
     */
    public static final void runLoadUrlOnNewMerchantPageHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new LoadUrlOnNewMerchantPageHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to MerchantSetPhotoPlayStatusHandler.
     */
    public static final void runMerchantSetPhotoPlayStatusHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            // Unlike the other handlers, this one receives jsBridgeName in its constructor as well
            // as in dispatch.
            new MerchantSetPhotoPlayStatusHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView, jsBridgeName).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to MerchantShareHandler.
     */
    public static final void runMerchantShareHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.isBridgeAllowed(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new MerchantShareHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Runs GetRedEnvelopeTokenHandler on the page argument str and logs how long it took. The gate
     * below checks target, but the handler is always built from webViewJsBridge. When target is
     * not a WebViewJsBridge the gate is skipped and the handler runs.
     */
    public static final void getRedEnvelopeTokenExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        // The same name string feeds both the whitelist check and the jsBridgeName field, so the
        // gate and the log always agree on which bridge method ran.
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            // Skip the call unless the bridge is enabled or the page may use this bridge method.
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        // Any Throwable from building the handler, from dispatch or from logging is dropped here.
        // A failing handler never reaches the caller and logs no time-cost event.
        try {
            JSONObject jSONObject = new JSONObject();
            // The start time is taken before the handler is built, so duration covers construction
            // plus dispatch. elapsedRealtime counts milliseconds and does not follow the wall
            // clock, so changing the device time cannot distort it. A start of 1000 and an end of
            // 1042 logs 42.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            GetRedEnvelopeTokenHandler handler = webViewJsBridge.new GetRedEnvelopeTokenHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            // Only calls whose handler returns normally reach this line. A call stopped by the
            // gate or ended by a throw logs nothing.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * AccessIntownInfoHandler on str.
     */
    public static final void accessIntownInfoExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AccessIntownInfoHandler handler = webViewJsBridge.new AccessIntownInfoHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * BindPhoneHandler on str.
     */
    public static final void bindPhoneExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            BindPhoneHandler handler = webViewJsBridge.new BindPhoneHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * ActionBindPhoneHandler on str.
     */
    public static final void actionBindPhoneExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ActionBindPhoneHandler handler = webViewJsBridge.new ActionBindPhoneHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * SetStatusBarPaddingHandler on str.
     */
    public static final void setStatusBarPaddingExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SetStatusBarPaddingHandler handler = webViewJsBridge.new SetStatusBarPaddingHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * CheckVideoUploadEncodeHandler on str.
     */
    public static final void checkVideoUploadEncodeExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            CheckVideoUploadEncodeHandler handler = webViewJsBridge.new CheckVideoUploadEncodeHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * SetStatusBarFontColorHandler on str.
     */
    public static final void setStatusBarFontColorExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SetStatusBarFontColorHandler handler = webViewJsBridge.new SetStatusBarFontColorHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * CaptureCertVideoHandler on str.
     */
    public static final void captureCertVideoExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            CaptureCertVideoHandler handler = webViewJsBridge.new CaptureCertVideoHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * GetVideoUploadStatusHandler on str.
     */
    public static final void getVideoUploadStatusExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            GetVideoUploadStatusHandler handler = webViewJsBridge.new GetVideoUploadStatusHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs MiniGameHandler
     * on str.
     */
    public static final void miniGameExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MiniGameHandler handler = webViewJsBridge.new MiniGameHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * CloseAppletHandler on str.
     */
    public static final void closeAppletExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            CloseAppletHandler handler = webViewJsBridge.new CloseAppletHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * AlbumCancelHandler on str.
     */
    public static final void albumCancelExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AlbumCancelHandler handler = webViewJsBridge.new AlbumCancelHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and silent catch as getRedEnvelopeTokenExecution, but runs
     * CloseLiveMerchantFloatingWindowHandler on str.
     */
    public static final void closeLiveMerchantFloatingWindowExecution(WebViewJsBridge webViewJsBridge, String str, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) invocation;
        String name = ((MethodSignature) joinPoint.getSignature()).getName();
        Object target = joinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            CloseLiveMerchantFloatingWindowHandler handler = webViewJsBridge.new CloseLiveMerchantFloatingWindowHandler(webViewJsBridge.activity, webViewJsBridge.webView);
            handler.dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Maps the errorCode extra of a result intent to a JsErrorResult. Only 0, 415 and 416 keep
     * their own code. Any other value, such as 500, comes back as 412. intent must not be null,
     * since getIntExtra is called on it directly.
     */
    public static JsErrorResult parseErrorResult(Intent intent) {
        // With 412 as the default, an intent without errorCode gets the same result as an unknown
        // code.
        int intExtra = intent.getIntExtra("errorCode", 412);
        if (intExtra != 0) {
            if (intExtra != 415) {
                if (intExtra != 416) {
                    return new JsErrorResult(412, AppConfig.application.getString(2131695936));
                }
                return new JsErrorResult(416, AppConfig.application.getString(2131692831));
            }
            return new JsErrorResult(415, AppConfig.application.getString(2131692826));
        }
        return new JsErrorResult(0, AppConfig.application.getString(2131698134));
    }

    /**
     * Asks Dva first. An already loaded plugin answers with true at once and no PluginLoadSource
     * is created. Otherwise the same key goes to PluginLoadSource.
     */
    public static Observable<Boolean> isPluginLoaded(String key) {
        if (Dva.instance().isLoaded(key)) {
            return Observable.just(true);
        }
        return Observable.create(new PluginLoadSource(key));
    }

    public static final void openFlutterPage2(WebViewJsBridge webViewJsBridge, String url) {
        Logger.d("openFlutterPage", "" + url);
        new OpenFlutterPageHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(url);
    }

    public static final void invokeTimedWithArg(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            // unless the flag is set, the whitelist has to allow this bridge for the page
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new GetWebViewDisplayTypeHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
            // a failed bridge call is not reported
        }
    }

    public static final void invokeTimedNoArg(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ResetTopButtonsHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static void respondSuccess(JsBridgeHandler jsBridgeHandler, BridgeResult dataResult, String str) {
        jsBridgeHandler.sendResult(dataResult.callback, BridgeResponse.ofSuccess(str));
    }

    public static void handleExitResult(JsBridgeHandler jsBridgeHandler, String str, int i, int i2, Intent intent) {
        String stringExtraSafe;
        if (i == 16 && intent != null && !StringUtils2.isEmpty((CharSequence) (stringExtraSafe = CommonUtils.getStringExtraSafe(intent, "exit_data")))) {
            jsBridgeHandler.sendResult(str, stringExtraSafe);
        }
    }

    public static void installPlugin(String pluginName, ObservableEmitter emitter) throws Exception {
        PluginInstallListener listener = new PluginInstallListener(emitter);
        Task task = ((PluginManager) Dva.instance().getPluginInstallManager()).loadPlugin(pluginName);
        task.addListener(WorkExecutors.mainExecutor, listener);
    }

    public static final void invokeTimedViewportResize(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ChangeWebViewDisplayModeHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedWebViewHeight(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new GetWebViewDisplayModeHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedContactsList(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new GetAddressBookAccessStatusHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static SnapshotResult createSnapshotResult(Intent intent) {
        SnapshotResult snapshot = new SnapshotResult();
        snapshot.mSnapshot = FileUtil.readFile(new File(intent.getStringExtra("snapshot")));
        return snapshot;
    }

    public static final void closeOrNavigate_aroundBody0(WebViewJsBridge webViewJsBridge, String str) {
        if (StringUtils2.isEmpty((CharSequence) str)) {
            BridgeDelegate closeCallback = webViewJsBridge.callback;
            if (closeCallback != null) {
                closeCallback.onClose(webViewJsBridge.activity);
            }
            return;
        }
        ((JsBridgeHandler) new CloseOrNavigateHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
    }

    public static final void invokeTimedCalendar(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new AuthorizationStatusForCalendarHandler(webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedAbTest(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new AbTestHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedToast(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ToastHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedClose(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            closeOrNavigate_aroundBody0(webViewJsBridge, str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedScrollEvent(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new EmitFreeTrafficUpdateHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedWithCalendar(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new GameAppointWithCalenderJsInvoker(webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedLayoutRefresh(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CollapseKeyboardHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    // Runs a bridge call through its handler and reports how long it took;
    // a bridge that is neither enabled nor whitelisted for the call is skipped.
    public static final void invokeAlphaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        // This call, the join-point cast and the gate all sit outside the try blocks, so anything
        // they throw reaches the caller instead of being swallowed.
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        // This name is both the key checked against the whitelist and the jsBridgeName written to
        // the log event, so both see the same value.
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            // The gate reads the enabled flag of the join-point target. The handler below is built
            // from the bridge argument, so the two objects need not be the same.
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            // If the handler, or anything while building the log entry, throws, the call ends
            // quietly. No time-cost event is logged and nothing reaches the JavaScript caller.
            try {
                JSONObject object = new JSONObject();
                // elapsedRealtime is monotonic, so a wall-clock change mid-call cannot skew the
                // duration. For example, a start of 1000 and an end of 1042 give a duration of 42
                // ms.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OnItemSelectedHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                // The duration covers only handler construction and dispatch. JSON building and
                // logging happen after the second clock read.
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                // The event is logged only after dispatch returns normally, so a failed call
                // leaves no time-cost record.
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // This path runs only when the join-point target is not a WebViewJsBridge. Here no enabled
        // or whitelist check is made and the handler always runs.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OnItemSelectedHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenDetailPageHandler.
     */
    public static final void invokeBetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            // Both conditions must fail to skip the call: a disabled bridge still runs when
            // isBridgeAllowed accepts this name.
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenDetailPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenDetailPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenKspayWebViewHandler.
     */
    public static final void invokeGammaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenKspayWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenKspayWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenNativeGamecenterHandler.
     */
    public static final void invokeDeltaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenNativeGamecenterHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenNativeGamecenterHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenPushPermissionHandler.
     */
    public static final void invokeEpsilonTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenPushPermissionHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenPushPermissionHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenRelationViewHandler.
     */
    public static final void invokeZetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenRelationViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenRelationViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around OpenWechatMiniProgramHandler.
     */
    public static final void invokeEtaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenWechatMiniProgramHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenWechatMiniProgramHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PopupToFollowHandler. This is the only
     * handler that also receives the params at construction.
     */
    public static final void invokeThetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // params goes both to the constructor and to dispatch. A change to how params is
                // passed must keep the two in step.
                new PopupToFollowHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PopupToFollowHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PostAtlasHandler.
     */
    public static final void invokeIotaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PostAtlasHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PostAtlasHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PreloadMagicFaceHandler.
     */
    public static final void invokeKappaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PreloadMagicFaceHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PreloadMagicFaceHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PreviewIntownVideoHandler.
     */
    public static final void invokeMuTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PreviewIntownVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PreviewIntownVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PreviewVideoHandler.
     */
    public static final void invokeNuTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PreviewVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PreviewVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around PublishSoGameVideoHandler. This is the only
     * wrapper that also writes the raw params to the log.
     */
    public static final void invokeXiTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // This log call sits between the two clock reads, so its cost counts toward the
                // reported duration. It also runs before dispatch, so the params are logged even
                // when the handler then throws.
                Logger.log("JsInjectKwai", params);
                new PublishSoGameVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                object.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
                return;
            } catch (Throwable e) {
                return;
            }
        }
        // Runs without any gate when the target is not a WebViewJsBridge. The params are still
        // logged and the handler still runs.
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.log("JsInjectKwai", params);
            new PublishSoGameVideoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Runs QuerySessionIsStickyOnTopHandler for one JS call: it checks the gate, dispatches str and logs how long dispatch
     * took. Every other invokeBridge method repeats these steps with a different bridge class, so
     * a change to the gate or to the logged fields has to be made in all of them.
     */
    public static final void invokeQuerySessionIsStickyOnTopHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        // Runs before the gate, so calls that are then rejected are counted too.
        JsBridgeTimeCostAspect.aspectOf();
        // This cast and the name lookup below sit outside the try. A join point of another type
        // therefore throws to the caller instead of being swallowed.
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        // The gate checks the join point's object, not target. When that object is not a
        // WebViewJsBridge, no check is made and the call always goes ahead.
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            // calls are skipped unless all bridges are enabled or this one is whitelisted
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                // A rejected call returns silently: nothing is dispatched and no time-cost event
                // is logged.
                return;
            }
        }
        // The try also wraps dispatch, so a Throwable from the bridge itself is swallowed as well,
        // and no event is logged for that call.
        try {
            JSONObject jsonObject = new JSONObject();
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the difference.
            // For example, 1000 ms before and 1042 ms after gives a duration of 42.
            long ts = SystemClock.elapsedRealtime();
            // A new bridge object is built for every call. The duration covers only the time until
            // dispatch returns.
            new QuerySessionIsStickyOnTopHandler(target, target.activity, target.webView).dispatch(str);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - ts);
            // Every bridge logs under the same event name, so jsBridgeName is the only field that
            // tells the calls apart.
            jsonObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ReUploadShopVideoHandler.
     */
    public static final void invokeReUploadShopVideoHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ReUploadShopVideoHandler(target, target.activity, target.webView).dispatch(str);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jsonObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to RenderImageHandler.
     */
    public static final void invokeRenderImageHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new RenderImageHandler(target, target.activity, target.webView).dispatch(str);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jsonObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ReportArticleGradientThresholdHandler.
     */
    public static final void invokeReportArticleGradientThresholdHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ReportArticleGradientThresholdHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ReportArticleImageRectHandler.
     */
    public static final void invokeReportArticleImageRectHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ReportArticleImageRectHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ReqSessionStickyOnTopWithThreadHandler.
     */
    public static final void invokeReqSessionStickyOnTopWithThreadHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ReqSessionStickyOnTopWithThreadHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to RequestLocationAuthorizationHandler.
     */
    public static final void invokeRequestLocationAuthorizationHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new RequestLocationAuthorizationHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to RequestLocationPermissionHandler.
     */
    public static final void invokeRequestLocationPermissionHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new RequestLocationPermissionHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ResumeVideoUploadHandler.
     */
    public static final void invokeResumeVideoUploadHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ResumeVideoUploadHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to RetryJsInjectUploadHandler.
     */
    public static final void invokeRetryJsInjectUploadHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new RetryJsInjectUploadHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ReuploadIntownVideoHandler.
     */
    public static final void invokeReuploadIntownVideoHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ReuploadIntownVideoHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to SaveImageHandler.
     */
    public static final void invokeSaveImageHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new SaveImageHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeQuerySessionIsStickyOnTopHandler, here dispatching to ShareGameHandler.
     */
    public static final void invokeShareGameHandler(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String bridgeName = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object invokeTarget = proceedingJoinPoint.getTarget();
        if (invokeTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invokeTarget;
            if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long ts = SystemClock.elapsedRealtime();
            new ShareGameHandler(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

	/**
	 * Wrapper for RequestFollowUserHandler. The other wrappers repeat this body step for step; only the
	 * handler class changes.
	 */
	public static final void invokeTimedCallA(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		// This runs before the gate, so even a rejected call triggers initialization.
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		// The same name is used for the whitelist check and as jsBridgeName in the log, so both
		// always agree.
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		// a bridge that is switched off only runs whitelisted calls
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			// Because of the && short-circuit, the whitelist singleton is fetched and checked only
			// when enabled is false.
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				// A rejected call returns silently: nothing is dispatched, no time event is
				// logged, and the caller gets no signal.
				return;
			}
		}
		String str = param;
		// JSONObject.put declares JSONException, so the puts must sit inside this try. Any
		// Throwable from the handler or the logger is dropped here. A failing dispatch therefore
		// logs no event and never reaches the caller.
		try {
			// elapsedRealtime is monotonic, so changes to the wall clock cannot skew the duration.
			long startTimeMills = SystemClock.elapsedRealtime();
			// The handler is built inside the timed window, so its construction counts toward the
			// duration.
			new RequestFollowUserHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			// The duration is in milliseconds. For example, a start of 5000 and an end of 5042
			// give 42.
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			// All wrappers share this event name; only jsBridgeName tells them apart in the log.
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same gate, timing and logging as invokeTimedCallA, dispatching to RequestFollowUserV2Handler.
	 */
	public static final void invokeTimedCallB(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new RequestFollowUserV2Handler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to StartFaceRecognitionHandler.
	 */
	public static final void invokeTimedCallC(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new StartFaceRecognitionHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to UploadVideoFromAlbumHandler.
	 */
	public static final void invokeTimedCallD(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new UploadVideoFromAlbumHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to UpdateWalletInfoHandler.
	 */
	public static final void invokeTimedCallE(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new UpdateWalletInfoHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to VerifySmsCodeHandler.
	 */
	public static final void invokeTimedCallF(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new VerifySmsCodeHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to UserIncentivesUpdateTasksHandler.
	 */
	public static final void invokeTimedCallG(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new UserIncentivesUpdateTasksHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to ServiceActionHandler.
	 */
	public static final void invokeTimedCallH(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new ServiceActionHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to SetPageFollowReferHandler, whose constructor also
	 * takes the raw param.
	 */
	public static final void invokeTimedCallI(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			// Unlike the other handlers, this one receives param both at construction and in
			// dispatch.
			new SetPageFollowReferHandler(own1, own1.activity, own1.webView, param).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to SetArticleMediaDurationHandler.
	 */
	public static final void invokeTimedCallJ(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new SetArticleMediaDurationHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to SetClientLogHandler.
	 */
	public static final void invokeTimedCallK(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new SetClientLogHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to SetSettingEntryForCourseHandler.
	 */
	public static final void invokeTimedCallL(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new SetSettingEntryForCourseHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to SetTopLeftBtnHandler.
	 */
	public static final void invokeTimedCallM(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeTimeCostAspect.aspectOf();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.isBridgeAllowed(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new SetTopLeftBtnHandler(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

    // Runs one bridge handler and reports how long it took. When the bridge is not enabled,
    // the call has to pass the whitelist check first.
    public static final void invokeYBridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        // This cast sits outside the try, so an invocation of another type throws to the caller
        // before the gate runs.
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        // This one name keys both the whitelist check and the logged jsBridgeName, so any change
        // to what d() yields affects both.
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        // The gate reads the target from the invocation, but the handler below is built from the
        // bridge argument. The two are never compared, so the check applies to whatever object c()
        // returns.
        Object target = proceedingInvocation.getTarget();
        // If the target is a WebViewJsBridge that is not enabled and isBridgeAllowed rejects
        // this bridge name against the JsBridgeWhitelist, the call ends here. The handler never
        // runs, no timecost event is logged and the caller gets nothing back. An enabled bridge
        // never consults the whitelist, and a target of any other type skips the whole check.
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        // Any Throwable from the handler or from building the event ends here without being
        // rethrown. The JavaScript caller sees no error and that call produces no timecost event,
        // so only calls that return normally are reported.
        try {
            final JSONObject jSONObject = new JSONObject();
            // elapsedRealtime is monotonic and keeps counting through deep sleep, so a wall-clock
            // change cannot skew the duration. Values are in milliseconds.
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ShowBottomSheetHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            // The duration only covers the time until handle returns. For example, a start of 5000
            // and a return at 5120 logs 120. Work that continues after handle returns is not
            // counted.
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            // Every invoke method logs under this one event name, and jsBridgeName is the only
            // field that tells the bridges apart.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running UpdateDeviceBitHandler.
     */
    public static final void invokeY3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UpdateDeviceBitHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running SelectCityHandler.
     */
    public static final void invokeIBridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SelectCityHandler(bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running VerifySmsCodeHandler.
     */
    public static final void invokeEbBridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new VerifySmsCodeHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running UpdateSoGameInfoListHandler.
     */
    public static final void invokeH1Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UpdateSoGameInfoListHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running SmsActiveKCardHandler.
     */
    public static final void invokeN0Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SmsActiveKCardHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running VerifyRealNameInfoHandler.
     */
    public static final void invokeF3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new VerifyRealNameInfoHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running SaveTempImagesHandler.
     */
    public static final void invokeC3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SaveTempImagesHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running StartAudioRecordHandler.
     */
    public static final void invokeL4Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartAudioRecordHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running StartAuthActivityHandler.
     */
    public static final void invokeA4Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartAuthActivityHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running StartDepositHandler.
     */
    public static final void invokeW2Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartDepositHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running StartFansTopLivePlayHandler.
     */
    public static final void invokeI5Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartFansTopLivePlayHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running StartGatewayWithdrawHandler.
     */
    public static final void invokeX0Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.isBridgeAllowed((WebViewJsBridge) target, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartGatewayWithdrawHandler(bridge, bridge.activity, bridge.webView)).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    // Runs the bridge handler for the intercepted call and logs how long it took.
    public static final void callStartKspayOrderPrepayHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        // The hook runs before the permission check, so it also fires for calls that are then
        // rejected.
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        // The signature name is used both for the permission lookup and as jsBridgeName in the
        // timing event, so both see the same name.
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        // When the intercepted target is not a WebViewJsBridge, no permission check is made and
        // the handler always runs.
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            // Unless enabled, the call only goes through when it is allowed for this bridge name.
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                // A rejected call returns silently: there is no dispatch, no timing event and no
                // error back to the caller.
                return;
            }
        }
        // The handler is built from the bridge parameter, while the check above used the join
        // point's target. Only the target's enabled flag and permission decide whether the call
        // goes through.
        try {
            // The event object is built before timing starts, so its cost is not counted in the
            // duration.
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartKspayOrderPrepayHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            // elapsedRealtime is monotonic and counts time in deep sleep, so wall-clock changes
            // cannot skew the duration. For example, a start of 1000 and an end of 1042 logs a
            // duration of 42 ms.
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            // The payload is the JSON text of the object, for example
            // {"duration":42,"jsBridgeName":"..."}. Keys are written in insertion order only as
            // far as JSONObject keeps it.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to StartKwaiCoinRechargeHandler.
     */
    public static final void callStartKwaiCoinRechargeHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartKwaiCoinRechargeHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to StartPlayLongVideoHandler
     * with args also given to its constructor.
     */
    public static final void callStartPlayLongVideoHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            // Unlike the other handlers, StartPlayLongVideoHandler also takes args in its constructor, and
            // dispatch then receives the same args again.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartPlayLongVideoHandler(bridge, bridge.activity, bridge.webView, args)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to StartWatchForTaoPassHandler.
     */
    public static final void callStartWatchForTaoPassHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new StartWatchForTaoPassHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to SubmitDataHandler.
     */
    public static final void callSubmitDataHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SubmitDataHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to SwitchToTabHandler.
     */
    public static final void callSwitchToTabHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SwitchToTabHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to UpdateWeatherInfoHandler.
     */
    public static final void callUpdateWeatherInfoHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UpdateWeatherInfoHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to UploadCertVideoHandler.
     */
    public static final void callUploadCertVideoHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UploadCertVideoHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to UploadContactsHandler.
     */
    public static final void callUploadContactsHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UploadContactsHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to WechatLoginHandler.
     */
    public static final void callWechatLoginHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new WechatLoginHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to VerifyAccountHandler.
     */
    public static final void callVerifyAccountHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new VerifyAccountHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to VerifyLiveUserHandler.
     */
    public static final void callVerifyLiveUserHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new VerifyLiveUserHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callStartKspayOrderPrepayHandler, but it dispatches to VerifyThirdPartyLoginHandler.
     */
    public static final void callVerifyThirdPartyLoginHandler(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new VerifyThirdPartyLoginHandler(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Runs the "on" bridge call: gates it, passes param unchanged to OnHandler, and logs how long
     * the dispatch took.
     */
    public static final void onExecution(
            WebViewJsBridge self,
            String param,
            JoinPoint joinPoint) {
        // Runs before the gate, so it fires for calls that are later rejected as well.
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        // This one name feeds both the whitelist check and the logged jsBridgeName, so a rejected
        // name and a logged name can never differ.
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        // If the object is not a WebViewJsBridge, no gate applies and the call goes straight on to
        // dispatch.
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                // The whitelist is fetched from SingletonRegistry on every call rather than
                // cached, so a replaced registry entry takes effect at once.
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    // A rejected call returns silently: no handler is built, no timing event is
                    // logged and nothing is thrown to the caller.
                    return;
                }
            }
        }
        try {
            // Everything from here on sits in one catch of Throwable, so a failing handler can
            // never propagate out of the bridge call.
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            OnHandler bridgeHandler = new OnHandler(self, self.activity, self.webView);
            // If dispatch throws, the code jumps straight to the catch below and no timing event
            // is logged for that call.
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so the duration is not affected by wall-clock changes.
            // For example, a start of 120000 ms and an end of 120045 ms give 45.
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            // Every execution method logs under this same event name, with jsBridgeName telling
            // the bridge calls apart.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to LogoutHandler.
     */
    public static final void logoutExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            LogoutHandler bridgeHandler = new LogoutHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ShareH5PageHandler.
     */
    public static final void shareH5PageExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ShareH5PageHandler bridgeHandler = new ShareH5PageHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to KgPageDidShowedHandler.
     */
    public static final void kgPageDidShowedExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            KgPageDidShowedHandler bridgeHandler = new KgPageDidShowedHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Unlike the others, this builds no handler; it hands param straight to bridgeHost.off.
     */
    public static final void offExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // This inner catch lets the timing event still be logged when off fails with an
            // Exception. An Error skips it and reaches the outer catch, and then nothing is
            // logged.
            try {
                self.bridgeHost.off(param);
            } catch (Exception e) {
                // The failure is reported here instead of being dropped, as the outer catch would
                // do.
                ExceptionHandler.handleCaughtException(e);
            }

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution. ExpTagTransListHandler is the only handler that also
     * receives param in its constructor.
     */
    public static final void expTagTransListPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ExpTagTransListHandler bridgeHandler = new ExpTagTransListHandler(self, self.activity, self.webView, param);
            // param reaches the handler twice, once at construction and once here; both are the
            // same string.
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ScanCodeHandler.
     */
    public static final void scanCodeExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ScanCodeHandler bridgeHandler = new ScanCodeHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to InstalledAppVersionHandler.
     */
    public static final void installedAppVersionExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            InstalledAppVersionHandler bridgeHandler = new InstalledAppVersionHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to EmitHandler.
     */
    public static final void emitExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            EmitHandler bridgeHandler = new EmitHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ArticleContentHandler.
     */
    public static final void articleContentPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ArticleContentHandler bridgeHandler = new ArticleContentHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to DeviceInfoHandler.
     */
    public static final void deviceInfoPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            DeviceInfoHandler bridgeHandler = new DeviceInfoHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to LaunchAppHandler.
     */
    public static final void launchAppExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            LaunchAppHandler bridgeHandler = new LaunchAppHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to PublishWorksHandler.
     */
    public static final void publishWorksExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.isBridgeAllowed(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            PublishWorksHandler bridgeHandler = new PublishWorksHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    public static final void invokeTimedShare(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ShareHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ShareHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedToastChecked(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedDialog(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new DialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new DialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedClipboard(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ClearClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ClearClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedLogin(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new LoginHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new LoginHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedPageLoad(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new SelectScreenshotHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new SelectScreenshotHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedTitle(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new TitleHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new TitleHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedBackButton(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new BackButtonHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new BackButtonHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedDeviceInfo(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new DeviceInfoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new DeviceInfoHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedNetworkState(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new IsFreeTrafficHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new IsFreeTrafficHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedLocation(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new LocationHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new LocationHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedVibrate(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new VibrateHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new VibrateHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedClosePage(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new CloseGameDetailHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new CloseGameDetailHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedOpenBrowser(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new OpenBrowserHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.enabled && !CommonHelper.isBridgeAllowed(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new OpenBrowserHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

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
            downloadRequest.setDestinationDir(SingletonRegistry.get(CacheDirs.class).getCacheDir(".game_apk_cache").getPath());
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
        ImageSelectUtils.Selector.INSTANCE.selectImage(this.activity, SingletonRegistry.get(CacheDirs.class).getTempDir(), jSONObject, selectImageParams.mMaxWidth, selectImageParams.mMaxHeight, selectImageParams.mMaxFileSize, atomicInteger.incrementAndGet(), new ImageSelectCallback(this, jSONObject, sortedMap, atomicInteger, tabSwitchAction, callbackContext, selectImageParams));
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
            if (jsBridge.enabled || CommonHelper.isBridgeAllowed(jsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), bridgeName)) {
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

    @JavascriptInterface
    public void getArticleContent(String str) {
        // The array is positional: the receiver is at index 0, the script argument at index 1, and
        // the join point comes last. makeJP is given this twice because the bridge is both the
        // executing object and the target of the call. str holds whatever the page passed, null
        // included, and nothing in this class inspects it before handing it on.
        GetArticleContentClosure closure = new GetArticleContentClosure(new Object[]{this, str, Factory.makeJP(getArticleContentPoint, this, this, str)});
        // linkClosureAndJoinPoint ties this closure to the join point built above and returns that
        // join point, so the dispatcher receives something it can proceed on rather than the bare
        // closure. The flag value is the same in every method of this class, and it should stay in
        // step across all of them. Each call creates a new closure and join point, so concurrent
        // calls from script share no state here.
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Like every getter in this class, this returns nothing to script. A void bridge method yields
     * undefined on the JavaScript side, so any value the page expects has to reach it by some
     * route other than this return.
     */
    @JavascriptInterface
    public void getClientLogInfo(String str) {
        GetClientLogInfoClosure closure = new GetClientLogInfoClosure(new Object[]{this, str, Factory.makeJP(getClientLogInfoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getClipBoard(String str) {
        GetClipBoardClosure closure = new GetClipBoardClosure(new Object[]{this, str, Factory.makeJP(getClipBoardPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getDarkMode(String str) {
        GetDarkModeClosure closure = new GetDarkModeClosure(new Object[]{this, str, Factory.makeJP(getDarkModePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getDeviceInfo(String str) {
        GetDeviceInfoClosure closure = new GetDeviceInfoClosure(new Object[]{this, str, Factory.makeJP(getDeviceInfoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getDeviceSecretInfo(String str) {
        GetDeviceSecretInfoClosure closure = new GetDeviceSecretInfoClosure(new Object[]{this, str, Factory.makeJP(getDeviceSecretInfoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getExpTagTransList(String str) {
        GetExpTagTransListClosure closure = new GetExpTagTransListClosure(new Object[]{this, str, Factory.makeJP(getExpTagTransListPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * WebView calls bridge methods on its own background thread, not the main thread. This body
     * only builds objects and hands them to the dispatcher, and it touches no view state itself.
     * Work that must run on the main thread cannot be added here directly.
     */
    @JavascriptInterface
    public void getFeed(String str) {
        GetFeedClosure closure = new GetFeedClosure(new Object[]{this, str, Factory.makeJP(getFeedPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getLocation(String str) {
        GetLocationClosure closure = new GetLocationClosure(new Object[]{this, str, Factory.makeJP(getLocationPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getPushPermission(String str) {
        GetPushPermissionClosure closure = new GetPushPermissionClosure(new Object[]{this, str, Factory.makeJP(getPushPermissionPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getSidToken(String str) {
        GetSidTokenClosure closure = new GetSidTokenClosure(new Object[]{this, str, Factory.makeJP(getSidTokenPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getVideoUploadStatus(String str) {
        GetVideoUploadStatusClosure closure = new GetVideoUploadStatusClosure(new Object[]{this, str, Factory.makeJP(getVideoUploadStatusPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getWebViewDisplayMode(String str) {
        GetWebViewDisplayModeClosure closure = new GetWebViewDisplayModeClosure(new Object[]{this, str, Factory.makeJP(getWebViewDisplayModePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void getWebViewDisplayType(String str) {
        GetWebViewDisplayTypeClosure closure = new GetWebViewDisplayTypeClosure(new Object[]{this, str, Factory.makeJP(getWebViewDisplayTypePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void gete2(String str) {
        Gete2Closure closure = new Gete2Closure(new Object[]{this, str, Factory.makeJP(gete2Point, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void hasImportSdk(String str) {
        HasImportSdkClosure closure = new HasImportSdkClosure(new Object[]{this, str, Factory.makeJP(hasImportSdkPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void hasInstalledApp(String str) {
        HasInstalledAppClosure closure = new HasInstalledAppClosure(new Object[]{this, str, Factory.makeJP(hasInstalledAppPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void hasLocationPermission(String str) {
        HasLocationPermissionClosure closure = new HasLocationPermissionClosure(new Object[]{this, str, Factory.makeJP(hasLocationPermissionPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void hideNavigationBar(String str) {
        HideNavigationBarClosure closure = new HideNavigationBarClosure(new Object[]{this, str, Factory.makeJP(hideNavigationBarPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void httpRequest(String str) {
        HttpRequestClosure closure = new HttpRequestClosure(new Object[]{this, str, Factory.makeJP(httpRequestPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void injectCookie(String str) {
        InjectCookieClosure closure = new InjectCookieClosure(new Object[]{this, str, Factory.makeJP(injectCookiePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void installApk(String str) {
        InstallApkClosure closure = new InstallApkClosure(new Object[]{this, str, Factory.makeJP(installApkPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void installedAppVersion(String str) {
        InstalledAppVersionClosure closure = new InstalledAppVersionClosure(new Object[]{this, str, Factory.makeJP(installedAppVersionPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void intownShare(String str) {
        IntownShareClosure closure = new IntownShareClosure(new Object[]{this, str, Factory.makeJP(intownSharePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void isFreeTraffic(String str) {
        IsFreeTrafficClosure closure = new IsFreeTrafficClosure(new Object[]{this, str, Factory.makeJP(isFreeTrafficPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void joinGroup(String str) {
        JoinGroupClosure closure = new JoinGroupClosure(new Object[]{this, str, Factory.makeJP(joinGroupPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void kgPageDidShowed(String str) {
        KgPageDidShowedClosure closure = new KgPageDidShowedClosure(new Object[]{this, str, Factory.makeJP(kgPageDidShowedPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void kuaiXiangRegisterSuccess(String str) {
        KuaiXiangRegisterSuccessClosure closure = new KuaiXiangRegisterSuccessClosure(new Object[]{this, str, Factory.makeJP(kuaiXiangRegisterSuccessPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void launchApp(String str) {
        LaunchAppClosure closure = new LaunchAppClosure(new Object[]{this, str, Factory.makeJP(launchAppPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void liveReservationNotification(String str) {
        LiveReservationNotificationClosure closure = new LiveReservationNotificationClosure(new Object[]{this, str, Factory.makeJP(liveReservationNotificationPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void loadUrlOnNewMerchantPage(String str) {
        LoadUrlOnNewMerchantPageClosure closure = new LoadUrlOnNewMerchantPageClosure(new Object[]{this, str, Factory.makeJP(loadUrlOnNewMerchantPagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void loadUrlOnNewPage(String str) {
        LoadUrlOnNewPageClosure closure = new LoadUrlOnNewPageClosure(new Object[]{this, str, Factory.makeJP(loadUrlOnNewPagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void login(String str) {
        LoginClosure closure = new LoginClosure(new Object[]{this, str, Factory.makeJP(loginPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void logout(String str) {
        LogoutClosure closure = new LogoutClosure(new Object[]{this, str, Factory.makeJP(logoutPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void merchantSetPhotoPlayStatus(String str) {
        MerchantSetPhotoPlayStatusClosure closure = new MerchantSetPhotoPlayStatusClosure(new Object[]{this, str, Factory.makeJP(merchantSetPhotoPlayStatusPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void merchantShare(String str) {
        MerchantShareClosure closure = new MerchantShareClosure(new Object[]{this, str, Factory.makeJP(merchantSharePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * This method and on are separate entry points with their own fields and closures. Their join
     * points differ even though the two calls are built the same way.
     */
    @JavascriptInterface
    public void off(String str) {
        OffClosure closure = new OffClosure(new Object[]{this, str, Factory.makeJP(offPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void on(String str) {
        OnClosure closure = new OnClosure(new Object[]{this, str, Factory.makeJP(onPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void onItemSelected(String str) {
        OnItemSelectedClosure closure = new OnItemSelectedClosure(new Object[]{this, str, Factory.makeJP(onItemSelectedPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openBrowser(String str) {
        OpenBrowserClosure closure = new OpenBrowserClosure(new Object[]{this, str, Factory.makeJP(openBrowserPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openDetailPage(String str) {
        OpenDetailPageClosure closure = new OpenDetailPageClosure(new Object[]{this, str, Factory.makeJP(openDetailPagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openFlutterPage(String str) {
        OpenFlutterPageClosure closure = new OpenFlutterPageClosure(new Object[]{this, str, Factory.makeJP(openFlutterPagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openKspayWebView(String str) {
        OpenKspayWebViewClosure closure = new OpenKspayWebViewClosure(new Object[]{this, str, Factory.makeJP(openKspayWebViewPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openNativeGamecenter(String str) {
        OpenNativeGamecenterClosure closure = new OpenNativeGamecenterClosure(new Object[]{this, str, Factory.makeJP(openNativeGamecenterPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openPushPermission(String str) {
        OpenPushPermissionClosure closure = new OpenPushPermissionClosure(new Object[]{this, str, Factory.makeJP(openPushPermissionPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openRelationView(String str) {
        OpenRelationViewClosure closure = new OpenRelationViewClosure(new Object[]{this, str, Factory.makeJP(openRelationViewPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openTransparentWebView(String str) {
        OpenTransparentWebViewClosure closure = new OpenTransparentWebViewClosure(new Object[]{this, str, Factory.makeJP(openTransparentWebViewPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openWechatMiniProgram(String str) {
        OpenWechatMiniProgramClosure closure = new OpenWechatMiniProgramClosure(new Object[]{this, str, Factory.makeJP(openWechatMiniProgramPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void openYodaPage(String str) {
        OpenYodaPageClosure closure = new OpenYodaPageClosure(new Object[]{this, str, Factory.makeJP(openYodaPagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * This is the only exported method without a parameter. Page script may still pass arguments
     * when calling it, and the bridge resolves the call by name and argument count.
     */
    @JavascriptInterface
    public void popBack() {
        // With no script argument, the array holds just two entries and the join point sits at
        // index 1, not 2. makeJP is called without an argument to match. A closure that read the
        // join point from the last slot of a three-element layout would pick up the wrong entry
        // here.
        PopBackClosure closure = new PopBackClosure(new Object[]{this, Factory.makeJP(popBackPoint, this, this)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void popupToFollow(String str) {
        PopupToFollowClosure closure = new PopupToFollowClosure(new Object[]{this, str, Factory.makeJP(popupToFollowPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void postAtlas(String str) {
        PostAtlasClosure closure = new PostAtlasClosure(new Object[]{this, str, Factory.makeJP(postAtlasPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void postVideo(String str) {
        PostVideoClosure closure = new PostVideoClosure(new Object[]{this, str, Factory.makeJP(postVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void preloadMagicFace(String str) {
        PreloadMagicFaceClosure closure = new PreloadMagicFaceClosure(new Object[]{this, str, Factory.makeJP(preloadMagicFacePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void previewIntownVideo(String str) {
        PreviewIntownVideoClosure closure = new PreviewIntownVideoClosure(new Object[]{this, str, Factory.makeJP(previewIntownVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void previewVideo(String str) {
        PreviewVideoClosure closure = new PreviewVideoClosure(new Object[]{this, str, Factory.makeJP(previewVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void publishSoGameVideo(String str) {
        PublishSoGameVideoClosure closure = new PublishSoGameVideoClosure(new Object[]{this, str, Factory.makeJP(publishSoGameVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void publishWorks(String str) {
        PublishWorksClosure closure = new PublishWorksClosure(new Object[]{this, str, Factory.makeJP(publishWorksPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void querySessionIsStickyOnTop(String str) {
        QuerySessionIsStickyOnTopClosure closure = new QuerySessionIsStickyOnTopClosure(new Object[]{this, str, Factory.makeJP(querySessionIsStickyOnTopPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void reUploadShopVideo(String str) {
        ReUploadShopVideoClosure closure = new ReUploadShopVideoClosure(new Object[]{this, str, Factory.makeJP(reUploadShopVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void renderImage(String str) {
        RenderImageClosure closure = new RenderImageClosure(new Object[]{this, str, Factory.makeJP(renderImagePoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void reportArticleGradientThreshold(String str) {
        ReportArticleGradientThresholdClosure closure = new ReportArticleGradientThresholdClosure(new Object[]{this, str, Factory.makeJP(reportArticleGradientThresholdPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void reportArticleImageRect(String str) {
        ReportArticleImageRectClosure closure = new ReportArticleImageRectClosure(new Object[]{this, str, Factory.makeJP(reportArticleImageRectPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void reqSessionStickyOnTopWithThread(String str) {
        ReqSessionStickyOnTopWithThreadClosure closure = new ReqSessionStickyOnTopWithThreadClosure(new Object[]{this, str, Factory.makeJP(reqSessionStickyOnTopWithThreadPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void requestFollowUser(String str) {
        RequestFollowUserClosure closure = new RequestFollowUserClosure(new Object[]{this, str, Factory.makeJP(requestFollowUserPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void requestFollowUserV2(String str) {
        // This method is exported separately from requestFollowUser and has its own StaticPart and
        // closure. Script that calls one name never reaches the other, so both stay exported for
        // as long as pages call either.
        RequestFollowUserV2Closure closure = new RequestFollowUserV2Closure(new Object[]{this, str, Factory.makeJP(requestFollowUserV2Point, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void requestLocationAuthorization(String str) {
        RequestLocationAuthorizationClosure closure = new RequestLocationAuthorizationClosure(new Object[]{this, str, Factory.makeJP(requestLocationAuthorizationPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void requestLocationPermission(String str) {
        RequestLocationPermissionClosure closure = new RequestLocationPermissionClosure(new Object[]{this, str, Factory.makeJP(requestLocationPermissionPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void resetTopButtons(String str) {
        ResetTopButtonsClosure closure = new ResetTopButtonsClosure(new Object[]{this, str, Factory.makeJP(resetTopButtonsPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void resumeVideoUpload(String str) {
        ResumeVideoUploadClosure closure = new ResumeVideoUploadClosure(new Object[]{this, str, Factory.makeJP(resumeVideoUploadPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void retryJsInjectUpload(String str) {
        RetryJsInjectUploadClosure closure = new RetryJsInjectUploadClosure(new Object[]{this, str, Factory.makeJP(retryJsInjectUploadPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void reuploadIntownVideo(String str) {
        ReuploadIntownVideoClosure closure = new ReuploadIntownVideoClosure(new Object[]{this, str, Factory.makeJP(reuploadIntownVideoPoint, this, this, str)});
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void saveImage(String str) {
        SaveImageClosure closure = new SaveImageClosure(new Object[]{this, str, Factory.makeJP(saveImagePoint, this, this, str)});
        // saveImage is the last method, so the number of exported methods equals the number of
        // StaticPart fields above. Keep the two counts equal when adding or removing a method.
        TaskDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(69648));
    }

    @JavascriptInterface
    public void shareGame(final String callbackParameter) {
        // This and target are both the bridge, since this is the run of an instance method. The
        // single argument is the raw string from script. The join point is built before the task
        // because the closure array carries it.
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareGameExecution, this, this, callbackParameter);
        // The closure array has the same layout in every method here: index 0 is the bridge, 1 is
        // the script argument, 2 is the join point. Reordering it in one method alone would break
        // the pattern the others share. 69648 is the same value every bridge method passes; a new
        // method should pass it unchanged.
        TaskDispatcher.getInstance().dispatch(new ShareGameTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startFaceRecognitionExecution and StartFaceRecognitionTask; rename all three
     * together.
     */
    @JavascriptInterface
    public void startFaceRecognition(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startFaceRecognitionExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartFaceRecognitionTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadVideoFromAlbumExecution and UploadVideoFromAlbumTask.
     */
    @JavascriptInterface
    public void uploadVideoFromAlbum(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadVideoFromAlbumExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadVideoFromAlbumTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateWalletInfoExecution and UpdateWalletInfoTask.
     */
    @JavascriptInterface
    public void updateWalletInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateWalletInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateWalletInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectImageExecution and SelectImageTask.
     */
    @JavascriptInterface
    public void selectImage(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectImageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectImageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * The task is named VerifySmsCodeTask while the method and field use SMS in capitals; search
     * for both spellings.
     */
    @JavascriptInterface
    public void verifySMSCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifySMSCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifySmsCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with userIncentivesUpdateTasksExecution and UserIncentivesUpdateTasksTask.
     */
    @JavascriptInterface
    public void userIncentivesUpdateTasks(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(userIncentivesUpdateTasksExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UserIncentivesUpdateTasksTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with serviceActionExecution and ServiceActionTask.
     */
    @JavascriptInterface
    public void serviceAction(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(serviceActionExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ServiceActionTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPageFollowReferExecution and SetPageFollowReferTask.
     */
    @JavascriptInterface
    public void setPageFollowRefer(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPageFollowReferExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPageFollowReferTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPageTitleExecution and SetPageTitleTask.
     */
    @JavascriptInterface
    public void setPageTitle(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPageTitleExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPageTitleTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setArticleMediaDurationExecution and SetArticleMediaDurationTask.
     */
    @JavascriptInterface
    public void setArticleMediaDuration(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setArticleMediaDurationExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetArticleMediaDurationTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClientLogExecution. This is distinct from setClientLogCurrentUrl, which has
     * its own field and task.
     */
    @JavascriptInterface
    public void setClientLog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClientLogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClientLogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClipBoardExecution. This is distinct from setShareTokenToClipBoard, which has
     * its own field.
     */
    @JavascriptInterface
    public void setClipBoard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClipBoardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClipBoardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setShareTokenToClipBoardExecution and SetShareTokenToClipBoardTask.
     */
    @JavascriptInterface
    public void setShareTokenToClipBoard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setShareTokenToClipBoardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetShareTokenToClipBoardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPhysicalBackButtonExecution and SetPhysicalBackButtonTask.
     */
    @JavascriptInterface
    public void setPhysicalBackButton(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPhysicalBackButtonExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPhysicalBackButtonTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setSettingEntryForCourseExecution and SetSettingEntryForCourseTask.
     */
    @JavascriptInterface
    public void setSettingEntryForCourse(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setSettingEntryForCourseExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetSettingEntryForCourseTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setStatusBarStyleExecution and SetStatusBarStyleTask.
     */
    @JavascriptInterface
    public void setStatusBarStyle(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setStatusBarStyleExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetStatusBarStyleTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftBtnExecution. The other top-bar buttons each have their own field and
     * task.
     */
    @JavascriptInterface
    public void setTopLeftBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showBottomSheetExecution and ShowBottomSheetTask.
     */
    @JavascriptInterface
    public void showBottomSheet(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showBottomSheetExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowBottomSheetTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateDeviceBitExecution and UpdateDeviceBitTask.
     */
    @JavascriptInterface
    public void updateDeviceBit(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateDeviceBitExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateDeviceBitTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectCityExecution and SelectCityTask.
     */
    @JavascriptInterface
    public void selectCity(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectCityExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectCityTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showToastExecution and ShowToastTask.
     */
    @JavascriptInterface
    public void showToast(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showToastExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowToastTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with shareH5PageExecution. This is separate from share, shareGame and socialShare.
     */
    @JavascriptInterface
    public void shareH5Page(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareH5PageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShareH5PageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showDialogExecution. This is distinct from showSafeDialog, which has its own
     * field.
     */
    @JavascriptInterface
    public void showDialog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showDialogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowDialogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showSafeDialogExecution and ShowSafeDialogTask.
     */
    @JavascriptInterface
    public void showSafeDialog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showSafeDialogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowSafeDialogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with shareExecution and ShareTask.
     */
    @JavascriptInterface
    public void share(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShareTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateSoGameInfoListExecution and UpdateSoGameInfoListTask.
     */
    @JavascriptInterface
    public void updateSoGameInfoList(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateSoGameInfoListExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateSoGameInfoListTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with smsActiveKCardExecution and SmsActiveKCardTask.
     */
    @JavascriptInterface
    public void smsActiveKCard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(smsActiveKCardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SmsActiveKCardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyRealNameInfoExecution and VerifyRealNameInfoTask.
     */
    @JavascriptInterface
    public void verifyRealNameInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyRealNameInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyRealNameInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with saveTempImagesExecution and SaveTempImagesTask.
     */
    @JavascriptInterface
    public void saveTempImages(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(saveTempImagesExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SaveTempImagesTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with scanCodeExecution and ScanCodeTask.
     */
    @JavascriptInterface
    public void scanCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(scanCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ScanCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startAudioRecordExecution and StartAudioRecordTask.
     */
    @JavascriptInterface
    public void startAudioRecord(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startAudioRecordExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartAudioRecordTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startAuthActivityExecution and StartAuthActivityTask.
     */
    @JavascriptInterface
    public void startAuthActivity(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startAuthActivityExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartAuthActivityTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startDepositExecution and StartDepositTask.
     */
    @JavascriptInterface
    public void startDeposit(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startDepositExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartDepositTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startFansTopLivePlayExecution and StartFansTopLivePlayTask.
     */
    @JavascriptInterface
    public void startFansTopLivePlay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startFansTopLivePlayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartFansTopLivePlayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startGatewayPayExecution. This is separate from startGatewayWithdraw.
     */
    @JavascriptInterface
    public void startGatewayPay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startGatewayPayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartGatewayPayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startGatewayWithdrawExecution and StartGatewayWithdrawTask.
     */
    @JavascriptInterface
    public void startGatewayWithdraw(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startGatewayWithdrawExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartGatewayWithdrawTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startKspayOrderPrepayExecution and StartKspayOrderPrepayTask.
     */
    @JavascriptInterface
    public void startKspayOrderPrepay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startKspayOrderPrepayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartKspayOrderPrepayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startKwaiCoinRechargeExecution and StartKwaiCoinRechargeTask.
     */
    @JavascriptInterface
    public void startKwaiCoinRecharge(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startKwaiCoinRechargeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartKwaiCoinRechargeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startPlayLongVideoExecution and StartPlayLongVideoTask.
     */
    @JavascriptInterface
    public void startPlayLongVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startPlayLongVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartPlayLongVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startVibrateExecution and StartVibrateTask.
     */
    @JavascriptInterface
    public void startVibrate(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startVibrateExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartVibrateTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startWatchForTaoPassExecution and StartWatchForTaoPassTask.
     */
    @JavascriptInterface
    public void startWatchForTaoPass(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startWatchForTaoPassExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartWatchForTaoPassTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with submitDataExecution and SubmitDataTask.
     */
    @JavascriptInterface
    public void submitData(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(submitDataExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SubmitDataTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with switchToTabExecution and SwitchToTabTask.
     */
    @JavascriptInterface
    public void switchToTab(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(switchToTabExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SwitchToTabTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateWeatherInfoExecution and UpdateWeatherInfoTask.
     */
    @JavascriptInterface
    public void updateWeatherInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateWeatherInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateWeatherInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadCertVideoExecution and UploadCertVideoTask.
     */
    @JavascriptInterface
    public void uploadCertVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadCertVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadCertVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadContactsExecution and UploadContactsTask.
     */
    @JavascriptInterface
    public void uploadContacts(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadContactsExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadContactsTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with wechatLoginExecution. This is separate from verifyThirdPartyLogin.
     */
    @JavascriptInterface
    public void wechatLogin(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(wechatLoginExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new WechatLoginTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyAccountExecution and VerifyAccountTask.
     */
    @JavascriptInterface
    public void verifyAccount(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyAccountExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyAccountTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyLiveUserExecution and VerifyLiveUserTask.
     */
    @JavascriptInterface
    public void verifyLiveUser(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyLiveUserExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyLiveUserTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyThirdPartyLoginExecution and VerifyThirdPartyLoginTask.
     */
    @JavascriptInterface
    public void verifyThirdPartyLogin(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyThirdPartyLoginExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyThirdPartyLoginTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectScreenshotExecution and SelectScreenshotTask.
     */
    @JavascriptInterface
    public void selectScreenshot(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectScreenshotExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectScreenshotTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectMixMediasAndUploadExecution. This is separate from selectAndUploadMedia.
     */
    @JavascriptInterface
    public void selectMixMediasAndUpload(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectMixMediasAndUploadExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectMixMediasAndUploadTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClientLogCurrentUrlExecution and SetClientLogCurrentUrlTask.
     */
    @JavascriptInterface
    public void setClientLogCurrentUrl(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClientLogCurrentUrlExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClientLogCurrentUrlTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setSlideBackExecution and SetSlideBackTask.
     */
    @JavascriptInterface
    public void setSlideBack(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setSlideBackExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetSlideBackTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectAndUploadMediaExecution and SelectAndUploadMediaTask.
     */
    @JavascriptInterface
    public void selectAndUploadMedia(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectAndUploadMediaExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectAndUploadMediaTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftCloseBtnExecution and SetTopLeftCloseBtnTask.
     */
    @JavascriptInterface
    public void setTopLeftCloseBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftCloseBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftCloseBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopRightSecondBtnExecution and SetTopRightSecondBtnTask.
     */
    @JavascriptInterface
    public void setTopRightSecondBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopRightSecondBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopRightSecondBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopRightBtnExecution and SetTopRightBtnTask.
     */
    @JavascriptInterface
    public void setTopRightBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopRightBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopRightBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftSecondBtnExecution and SetTopLeftSecondBtnTask.
     */
    @JavascriptInterface
    public void setTopLeftSecondBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftSecondBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftSecondBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectCountryPhoneCodeExecution and SelectCountryPhoneCodeTask.
     */
    @JavascriptInterface
    public void selectCountryPhoneCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectCountryPhoneCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectCountryPhoneCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with sendImFriendMessageExecution and SendImFriendMessageTask.
     */
    @JavascriptInterface
    public void sendImFriendMessage(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(sendImFriendMessageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SendImFriendMessageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with socialShareExecution and SocialShareTask.
     */
    @JavascriptInterface
    public void socialShare(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(socialShareExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SocialShareTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * The task is named SendSmsTask while the method and field use SMS in capitals; search for
     * both spellings.
     */
    @JavascriptInterface
    public void sendSMS(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(sendSMSExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SendSmsTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showPickerExecution and ShowPickerTask.
     */
    @JavascriptInterface
    public void showPicker(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showPickerExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowPickerTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showMerchantPayResultExecution and ShowMerchantPayResultTask.
     */
    @JavascriptInterface
    public void showMerchantPayResult(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showMerchantPayResultExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowMerchantPayResultTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with syncLocationExecution and SyncLocationTask.
     */
    @JavascriptInterface
    public void syncLocation(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(syncLocationExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SyncLocationTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with unionPhoneNumberExecution and UnionPhoneNumberTask.
     */
    @JavascriptInterface
    public void unionPhoneNumber(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(unionPhoneNumberExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UnionPhoneNumberTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadIntownVideoExecution and UploadIntownVideoTask.
     */
    @JavascriptInterface
    public void uploadIntownVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadIntownVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadIntownVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadShopVideoExecution and UploadShopVideoTask.
     */
    @JavascriptInterface
    public void uploadShopVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadShopVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadShopVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }
    static {
        Factory factory = new Factory("WebViewJsBridge.java", WebViewJsBridge.class);
        accessIntownInfoStaticPart = bridgeMethod(factory, "accessIntownInfo", true);
        addShortcutToDesktopStaticPart = bridgeMethod(factory, "addShortcutToDesktop", true);
        appointGameStaticPart = bridgeMethod(factory, "appointGame", true);
        appointGameToCalendarStaticPart = bridgeMethod(factory, "appointGameToCalendar", true);
        authThirdPartyAccountStaticPart = bridgeMethod(factory, "authThirdPartyAccount", true);
        authorizationStatusForCalendarStaticPart = bridgeMethod(factory, "authorizationStatusForCalendar", true);
        bindPhoneStaticPart = bridgeMethod(factory, "bindPhone", true);
        bindWithdrawTypeStaticPart = bridgeMethod(factory, "bindWithdrawType", true);
        businessActionStaticPart = bridgeMethod(factory, "businessAction", true);
        cancelJsInjectUploadStaticPart = bridgeMethod(factory, "cancelJsInjectUpload", true);
        captureCertVideoStaticPart = bridgeMethod(factory, "captureCertVideo", true);
        changeAppointStatusStaticPart = bridgeMethod(factory, "changeAppointStatus", true);
        changeEventForCalendarStaticPart = bridgeMethod(factory, "changeEventForCalendar", true);
        changeWebViewDisplayModeStaticPart = bridgeMethod(factory, "changeWebViewDisplayMode", true);
        clearClipBoardStaticPart = bridgeMethod(factory, "clearClipBoard", true);
        closeGameDetailStaticPart = bridgeMethod(factory, "closeGameDetail", true);
        closeLiveMerchantFloatingWindowStaticPart = bridgeMethod(factory, "closeLiveMerchantFloatingWindow", false);
        collapseKeyboardStaticPart = bridgeMethod(factory, "collapseKeyboard", true);
        commonShareStaticPart = bridgeMethod(factory, "commonShare", true);
        couponPayStaticPart = bridgeMethod(factory, "couponPay", true);
        decryptContactsNameStaticPart = bridgeMethod(factory, "decryptContactsName", true);
        deleteApkStaticPart = bridgeMethod(factory, "deleteApk", true);
        downloadStaticPart = bridgeMethod(factory, "download", true);
        downloadProgressStaticPart = bridgeMethod(factory, "downloadProgress", true);
        downloadThirdPartyAppStaticPart = bridgeMethod(factory, "downloadThirdPartyAPP", true);
        emitStaticPart = bridgeMethod(factory, "emit", true);
        emitFreeTrafficUpdateStaticPart = bridgeMethod(factory, "emitFreeTrafficUpdate", true);
        enterGroupChatStaticPart = bridgeMethod(factory, "enterGroupChat", true);
        exitWebViewStaticPart = bridgeMethod(factory, "exitWebView", false);
        fansTopPayStaticPart = bridgeMethod(factory, "fansTopPay", true);
        gameDownloadStaticPart = bridgeMethod(factory, "gameDownload", true);
        gameDownloadProgressStaticPart = bridgeMethod(factory, "gameDownloadProgress", true);
        gameIMShareStaticPart = bridgeMethod(factory, "gameIMShare", true);
        gameInstallApkStaticPart = bridgeMethod(factory, "gameInstallApk", true);
        gameSendLogStaticPart = bridgeMethod(factory, "gameSendLog", true);
        gameTaskSelectImageStaticPart = bridgeMethod(factory, "gameTaskSelectImage", true);
        getABTestStaticPart = bridgeMethod(factory, "getABTest", true);
        getAddressBookAccessStatusStaticPart = bridgeMethod(factory, "getAddressBookAccessStatus", true);
        getAppEnvironmentStaticPart = bridgeMethod(factory, "getAppEnvironment", true);
        getAppointStatusStaticPart = bridgeMethod(factory, "getAppointStatus", true);
        getArticleContentPoint = bridgeMethod(factory, "getArticleContent", true);
        getClientLogInfoPoint = bridgeMethod(factory, "getClientLogInfo", true);
        getClipBoardPoint = bridgeMethod(factory, "getClipBoard", true);
        getDarkModePoint = bridgeMethod(factory, "getDarkMode", true);
        getDeviceInfoPoint = bridgeMethod(factory, "getDeviceInfo", true);
        getDeviceSecretInfoPoint = bridgeMethod(factory, "getDeviceSecretInfo", true);
        getExpTagTransListPoint = bridgeMethod(factory, "getExpTagTransList", true);
        getFeedPoint = bridgeMethod(factory, "getFeed", true);
        getLocationPoint = bridgeMethod(factory, "getLocation", true);
        getPushPermissionPoint = bridgeMethod(factory, "getPushPermission", true);
        getSidTokenPoint = bridgeMethod(factory, "getSidToken", true);
        getVideoUploadStatusPoint = bridgeMethod(factory, "getVideoUploadStatus", true);
        getWebViewDisplayModePoint = bridgeMethod(factory, "getWebViewDisplayMode", true);
        getWebViewDisplayTypePoint = bridgeMethod(factory, "getWebViewDisplayType", true);
        gete2Point = bridgeMethod(factory, "gete2", true);
        hasImportSdkPoint = bridgeMethod(factory, "hasImportSdk", true);
        hasInstalledAppPoint = bridgeMethod(factory, "hasInstalledApp", true);
        hasLocationPermissionPoint = bridgeMethod(factory, "hasLocationPermission", true);
        hideNavigationBarPoint = bridgeMethod(factory, "hideNavigationBar", true);
        httpRequestPoint = bridgeMethod(factory, "httpRequest", true);
        injectCookiePoint = bridgeMethod(factory, "injectCookie", true);
        installApkPoint = bridgeMethod(factory, "installApk", true);
        installedAppVersionPoint = bridgeMethod(factory, "installedAppVersion", true);
        intownSharePoint = bridgeMethod(factory, "intownShare", true);
        isFreeTrafficPoint = bridgeMethod(factory, "isFreeTraffic", true);
        joinGroupPoint = bridgeMethod(factory, "joinGroup", true);
        kgPageDidShowedPoint = bridgeMethod(factory, "kgPageDidShowed", true);
        kuaiXiangRegisterSuccessPoint = bridgeMethod(factory, "kuaiXiangRegisterSuccess", true);
        launchAppPoint = bridgeMethod(factory, "launchApp", true);
        liveReservationNotificationPoint = bridgeMethod(factory, "liveReservationNotification", true);
        loadUrlOnNewMerchantPagePoint = bridgeMethod(factory, "loadUrlOnNewMerchantPage", true);
        loadUrlOnNewPagePoint = bridgeMethod(factory, "loadUrlOnNewPage", true);
        loginPoint = bridgeMethod(factory, "login", true);
        logoutPoint = bridgeMethod(factory, "logout", true);
        merchantSetPhotoPlayStatusPoint = bridgeMethod(factory, "merchantSetPhotoPlayStatus", true);
        merchantSharePoint = bridgeMethod(factory, "merchantShare", true);
        offPoint = bridgeMethod(factory, "off", true);
        onPoint = bridgeMethod(factory, "on", true);
        onItemSelectedPoint = bridgeMethod(factory, "onItemSelected", true);
        openBrowserPoint = bridgeMethod(factory, "openBrowser", true);
        openDetailPagePoint = bridgeMethod(factory, "openDetailPage", true);
        openFlutterPagePoint = bridgeMethod(factory, "openFlutterPage", true);
        openKspayWebViewPoint = bridgeMethod(factory, "openKspayWebView", true);
        openNativeGamecenterPoint = bridgeMethod(factory, "openNativeGamecenter", true);
        openPushPermissionPoint = bridgeMethod(factory, "openPushPermission", true);
        openRelationViewPoint = bridgeMethod(factory, "openRelationView", true);
        openTransparentWebViewPoint = bridgeMethod(factory, "openTransparentWebView", true);
        openWechatMiniProgramPoint = bridgeMethod(factory, "openWechatMiniProgram", true);
        openYodaPagePoint = bridgeMethod(factory, "openYodaPage", true);
        popBackPoint = bridgeMethod(factory, "popBack", false);
        popupToFollowPoint = bridgeMethod(factory, "popupToFollow", true);
        postAtlasPoint = bridgeMethod(factory, "postAtlas", true);
        postVideoPoint = bridgeMethod(factory, "postVideo", true);
        preloadMagicFacePoint = bridgeMethod(factory, "preloadMagicFace", true);
        previewIntownVideoPoint = bridgeMethod(factory, "previewIntownVideo", true);
        previewVideoPoint = bridgeMethod(factory, "previewVideo", true);
        publishSoGameVideoPoint = bridgeMethod(factory, "publishTellefenVideo", true);
        publishWorksPoint = bridgeMethod(factory, "publishWorks", true);
        querySessionIsStickyOnTopPoint = bridgeMethod(factory, "querySessionIsStickyOnTop", true);
        reUploadShopVideoPoint = bridgeMethod(factory, "reUploadShopVideo", true);
        renderImagePoint = bridgeMethod(factory, "renderImage", true);
        reportArticleGradientThresholdPoint = bridgeMethod(factory, "reportArticleGradientThreshold", true);
        reportArticleImageRectPoint = bridgeMethod(factory, "reportArticleImageRect", true);
        reqSessionStickyOnTopWithThreadPoint = bridgeMethod(factory, "reqSessionStickyOnTopWithThread", true);
        requestFollowUserPoint = bridgeMethod(factory, "requestFollowUser", true);
        requestFollowUserV2Point = bridgeMethod(factory, "requestFollowUserV2", true);
        requestLocationAuthorizationPoint = bridgeMethod(factory, "requestLocationAuthorization", true);
        requestLocationPermissionPoint = bridgeMethod(factory, "requestLocationPermission", true);
        resetTopButtonsPoint = bridgeMethod(factory, "resetTopButtons", true);
        resumeVideoUploadPoint = bridgeMethod(factory, "resumeVideoUpload", true);
        retryJsInjectUploadPoint = bridgeMethod(factory, "retryJsInjectUpload", true);
        reuploadIntownVideoPoint = bridgeMethod(factory, "reuploadIntownVideo", true);
        saveImagePoint = bridgeMethod(factory, "saveImage", true);
        shareGameExecution = bridgeMethod(factory, "shareGame", true);
        startFaceRecognitionExecution = bridgeMethod(factory, "startFaceRecognition", true);
        uploadVideoFromAlbumExecution = bridgeMethod(factory, "uploadVideoFromAlbum", true);
        updateWalletInfoExecution = bridgeMethod(factory, "updateWalletInfo", true);
        selectImageExecution = bridgeMethod(factory, "selectImage", true);
        verifySMSCodeExecution = bridgeMethod(factory, "verifySMSCode", true);
        userIncentivesUpdateTasksExecution = bridgeMethod(factory, "userIncentivesUpdateTasks", true);
        serviceActionExecution = bridgeMethod(factory, "serviceAction", true);
        setPageFollowReferExecution = bridgeMethod(factory, "setPageFollowRefer", true);
        setPageTitleExecution = bridgeMethod(factory, "setPageTitle", true);
        setArticleMediaDurationExecution = bridgeMethod(factory, "setArticleMediaDuration", true);
        setClientLogExecution = bridgeMethod(factory, "setClientLog", true);
        setClipBoardExecution = bridgeMethod(factory, "setClipBoard", true);
        setShareTokenToClipBoardExecution = bridgeMethod(factory, "setShareTokenToClipBoard", true);
        setPhysicalBackButtonExecution = bridgeMethod(factory, "setPhysicalBackButton", true);
        setSettingEntryForCourseExecution = bridgeMethod(factory, "setSettingEntryForCourse", true);
        setStatusBarStyleExecution = bridgeMethod(factory, "setStatusBarStyle", true);
        setTopLeftBtnExecution = bridgeMethod(factory, "setTopLeftBtn", true);
        showBottomSheetExecution = bridgeMethod(factory, "showBottomSheet", true);
        updateDeviceBitExecution = bridgeMethod(factory, "updateDeviceBit", true);
        selectCityExecution = bridgeMethod(factory, "selectCity", true);
        showToastExecution = bridgeMethod(factory, "showToast", true);
        shareH5PageExecution = bridgeMethod(factory, "shareH5Page", true);
        showDialogExecution = bridgeMethod(factory, "showDialog", true);
        showSafeDialogExecution = bridgeMethod(factory, "showSafeDialog", true);
        shareExecution = bridgeMethod(factory, "share", true);
        updateSoGameInfoListExecution = bridgeMethod(factory, "updateTelleFenInfoList", true);
        smsActiveKCardExecution = bridgeMethod(factory, "smsActiveKCard", true);
        verifyRealNameInfoExecution = bridgeMethod(factory, "verifyRealNameInfo", true);
        saveTempImagesExecution = bridgeMethod(factory, "saveTempImages", true);
        scanCodeExecution = bridgeMethod(factory, "scanCode", true);
        startAudioRecordExecution = bridgeMethod(factory, "startAudioRecord", true);
        startAuthActivityExecution = bridgeMethod(factory, "startAuthActivity", true);
        startDepositExecution = bridgeMethod(factory, "startDeposit", true);
        startFansTopLivePlayExecution = bridgeMethod(factory, "startFansTopLivePlay", true);
        startGatewayPayExecution = bridgeMethod(factory, "startGatewayPay", true);
        startGatewayWithdrawExecution = bridgeMethod(factory, "startGatewayWithdraw", true);
        startKspayOrderPrepayExecution = bridgeMethod(factory, "startKspayOrderPrepay", true);
        startKwaiCoinRechargeExecution = bridgeMethod(factory, "startKwaiCoinRecharge", true);
        startPlayLongVideoExecution = bridgeMethod(factory, "startPlayLongVideo", true);
        startVibrateExecution = bridgeMethod(factory, "startVibrate", true);
        startWatchForTaoPassExecution = bridgeMethod(factory, "startWatchForTaoPass", true);
        submitDataExecution = bridgeMethod(factory, "submitData", true);
        switchToTabExecution = bridgeMethod(factory, "switchToTab", true);
        updateWeatherInfoExecution = bridgeMethod(factory, "updateWeatherInfo", true);
        uploadCertVideoExecution = bridgeMethod(factory, "uploadCertVideo", true);
        uploadContactsExecution = bridgeMethod(factory, "uploadContacts", true);
        wechatLoginExecution = bridgeMethod(factory, "wechatLogin", true);
        verifyAccountExecution = bridgeMethod(factory, "verifyAccount", true);
        verifyLiveUserExecution = bridgeMethod(factory, "verifyLiveUser", true);
        verifyThirdPartyLoginExecution = bridgeMethod(factory, "verifyThirdPartyLogin", true);
        selectScreenshotExecution = bridgeMethod(factory, "selectScreenshot", true);
        selectMixMediasAndUploadExecution = bridgeMethod(factory, "selectMixMediasAndUpload", true);
        setClientLogCurrentUrlExecution = bridgeMethod(factory, "setClientLogCurrentUrl", true);
        setSlideBackExecution = bridgeMethod(factory, "setSlideBack", true);
        selectAndUploadMediaExecution = bridgeMethod(factory, "selectAndUploadMedia", true);
        setTopLeftCloseBtnExecution = bridgeMethod(factory, "setTopLeftCloseBtn", true);
        setTopRightSecondBtnExecution = bridgeMethod(factory, "setTopRightSecondBtn", true);
        setTopRightBtnExecution = bridgeMethod(factory, "setTopRightBtn", true);
        setTopLeftSecondBtnExecution = bridgeMethod(factory, "setTopLeftSecondBtn", true);
        selectCountryPhoneCodeExecution = bridgeMethod(factory, "selectCountryPhoneCode", true);
        sendImFriendMessageExecution = bridgeMethod(factory, "sendImFriendMessage", true);
        socialShareExecution = bridgeMethod(factory, "socialShare", true);
        sendSMSExecution = bridgeMethod(factory, "sendSMS", true);
        showPickerExecution = bridgeMethod(factory, "showPicker", true);
        showMerchantPayResultExecution = bridgeMethod(factory, "showMerchantPayResult", true);
        syncLocationExecution = bridgeMethod(factory, "syncLocation", true);
        unionPhoneNumberExecution = bridgeMethod(factory, "unionPhoneNumber", true);
        uploadIntownVideoExecution = bridgeMethod(factory, "uploadIntownVideo", true);
        uploadShopVideoExecution = bridgeMethod(factory, "uploadShopVideo", true);
    }

    public WebViewJsBridge(GifshowActivity activity, WebView webView, BridgeContext bridgeHost,
            @Nullable WebViewDisplayModeManager displayModeManager) {
        this.activity = activity;
        this.webView = webView;
        this.bridgeHost = bridgeHost;
        this.displayModeManager = displayModeManager;
        this.handlers = new ArrayList<>();
    }

    /** The static part of the join point of a bridge method the page calls: its name and its one String argument, if any. */
    private static JoinPoint.StaticPart bridgeMethod(Factory factory, String name, boolean withArgument) {
        return factory.makeSJP("method-execution", factory.makeMethodSig("1", name, "app.webview.jsbridge.WebViewJsBridge",
                withArgument ? "java.lang.String" : "", withArgument ? "str" : "", "", "void"), 0);
    }

    /** Runs the page's accessIntownInfo call through accessIntownInfoExecution. */
    static final class AccessIntownInfoClosure extends AroundClosure {
        AccessIntownInfoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            accessIntownInfoExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's addShortcutToDesktop call through queryExecution$aop. */
    static final class AddShortcutToDesktopClosure extends AroundClosure {
        AddShortcutToDesktopClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            queryExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's appointGame call through invokeTimedAppointGame. */
    static final class AppointGameClosure extends AroundClosure {
        AppointGameClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedAppointGame((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's appointGameToCalendar call through invokeTimedAppointGameToCalendar. */
    static final class AppointGameToCalendarClosure extends AroundClosure {
        AppointGameToCalendarClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedAppointGameToCalendar((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's authThirdPartyAccount call through updateExecution$aop. */
    static final class AuthThirdPartyAccountClosure extends AroundClosure {
        AuthThirdPartyAccountClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            updateExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's authorizationStatusForCalendar call through invokeTimedCalendar. */
    static final class AuthorizationStatusForCalendarClosure extends AroundClosure {
        AuthorizationStatusForCalendarClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCalendar((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's bindPhone call through bindPhoneExecution. */
    static final class BindPhoneClosure extends AroundClosure {
        BindPhoneClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            bindPhoneExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's bindWithdrawType call through checkExecution$aop. */
    static final class BindWithdrawTypeClosure extends AroundClosure {
        BindWithdrawTypeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            checkExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's businessAction call through notifyExecution$aop. */
    static final class BusinessActionClosure extends AroundClosure {
        BusinessActionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            notifyExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's cancelJsInjectUpload call through reportExecution$aop. */
    static final class CancelJsInjectUploadClosure extends AroundClosure {
        CancelJsInjectUploadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            reportExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's captureCertVideo call through captureCertVideoExecution. */
    static final class CaptureCertVideoClosure extends AroundClosure {
        CaptureCertVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            captureCertVideoExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's changeAppointStatus call through requestExecution$aop. */
    static final class ChangeAppointStatusClosure extends AroundClosure {
        ChangeAppointStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            requestExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's changeEventForCalendar call through invokeTimedChangeEventForCalendar. */
    static final class ChangeEventForCalendarClosure extends AroundClosure {
        ChangeEventForCalendarClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedChangeEventForCalendar((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's changeWebViewDisplayMode call through invokeTimedViewportResize. */
    static final class ChangeWebViewDisplayModeClosure extends AroundClosure {
        ChangeWebViewDisplayModeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedViewportResize((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's clearClipBoard call through invokeTimedClipboard. */
    static final class ClearClipBoardClosure extends AroundClosure {
        ClearClipBoardClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedClipboard((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's closeGameDetail call through invokeTimedClosePage. */
    static final class CloseGameDetailClosure extends AroundClosure {
        CloseGameDetailClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedClosePage((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's closeLiveMerchantFloatingWindow call through closeLiveMerchantFloatingWindowExecution. */
    static final class CloseLiveMerchantFloatingWindowClosure extends AroundClosure {
        CloseLiveMerchantFloatingWindowClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            closeLiveMerchantFloatingWindowExecution((WebViewJsBridge) state[0], null, (JoinPoint) state[1]);
            return null;
        }
    }

    /** Runs the page's collapseKeyboard call through invokeTimedLayoutRefresh. */
    static final class CollapseKeyboardClosure extends AroundClosure {
        CollapseKeyboardClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedLayoutRefresh((WebViewJsBridge) state[0], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's commonShare call through fetchExecution$aop. */
    static final class CommonShareClosure extends AroundClosure {
        CommonShareClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            fetchExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's couponPay call through toggleExecution$aop. */
    static final class CouponPayClosure extends AroundClosure {
        CouponPayClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            toggleExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's decryptContactsName call through refreshExecution$aop. */
    static final class DecryptContactsNameClosure extends AroundClosure {
        DecryptContactsNameClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            refreshExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's deleteApk call through paramsExecution$aop. */
    static final class DeleteApkClosure extends AroundClosure {
        DeleteApkClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            paramsExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's download call through lookupExecution$aop. */
    static final class DownloadClosure extends AroundClosure {
        DownloadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            lookupExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's downloadProgress call through invokeTimedDownloadProgress. */
    static final class DownloadProgressClosure extends AroundClosure {
        DownloadProgressClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedDownloadProgress((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's downloadThirdPartyAPP call through invokeAlphaWithTimeCost. */
    static final class DownloadThirdPartyAppClosure extends AroundClosure {
        DownloadThirdPartyAppClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeAlphaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's emit call through emitExecution. */
    static final class EmitClosure extends AroundClosure {
        EmitClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            emitExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's emitFreeTrafficUpdate call through invokeTimedScrollEvent. */
    static final class EmitFreeTrafficUpdateClosure extends AroundClosure {
        EmitFreeTrafficUpdateClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedScrollEvent((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's enterGroupChat call through invokeTimedEnterGroupChat. */
    static final class EnterGroupChatClosure extends AroundClosure {
        EnterGroupChatClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedEnterGroupChat((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's exitWebView call through invokeTimedExitWebView. */
    static final class ExitWebViewClosure extends AroundClosure {
        ExitWebViewClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedExitWebView((WebViewJsBridge) state[0], null, (JoinPoint) state[1]);
            return null;
        }
    }

    /** Runs the page's fansTopPay call through invokeBetaWithTimeCost. */
    static final class FansTopPayClosure extends AroundClosure {
        FansTopPayClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeBetaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameDownload call through invokeGammaWithTimeCost. */
    static final class GameDownloadClosure extends AroundClosure {
        GameDownloadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeGammaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameDownloadProgress call through invokeDeltaWithTimeCost. */
    static final class GameDownloadProgressClosure extends AroundClosure {
        GameDownloadProgressClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeDeltaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameIMShare call through invokeEpsilonWithTimeCost. */
    static final class GameIMShareClosure extends AroundClosure {
        GameIMShareClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeEpsilonWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameInstallApk call through invokeZetaWithTimeCost. */
    static final class GameInstallApkClosure extends AroundClosure {
        GameInstallApkClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeZetaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameSendLog call through invokeEtaWithTimeCost. */
    static final class GameSendLogClosure extends AroundClosure {
        GameSendLogClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeEtaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gameTaskSelectImage call through invokeThetaWithTimeCost. */
    static final class GameTaskSelectImageClosure extends AroundClosure {
        GameTaskSelectImageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeThetaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getABTest call through invokeTimedAbTest. */
    static final class GetABTestClosure extends AroundClosure {
        GetABTestClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedAbTest((WebViewJsBridge) state[0], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getAddressBookAccessStatus call through invokeTimedContactsList. */
    static final class GetAddressBookAccessStatusClosure extends AroundClosure {
        GetAddressBookAccessStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedContactsList((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getAppEnvironment call through invokeIotaWithTimeCost. */
    static final class GetAppEnvironmentClosure extends AroundClosure {
        GetAppEnvironmentClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeIotaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getAppointStatus call through invokeTimedWithCalendar. */
    static final class GetAppointStatusClosure extends AroundClosure {
        GetAppointStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedWithCalendar((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getArticleContent call through articleContentPoint. */
    static final class GetArticleContentClosure extends AroundClosure {
        GetArticleContentClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            articleContentPoint((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getClientLogInfo call through invokeKappaWithTimeCost. */
    static final class GetClientLogInfoClosure extends AroundClosure {
        GetClientLogInfoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeKappaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getClipBoard call through invokeTimedClipBoard. */
    static final class GetClipBoardClosure extends AroundClosure {
        GetClipBoardClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedClipBoard((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getDarkMode call through invokeLambdaWithTimeCost. */
    static final class GetDarkModeClosure extends AroundClosure {
        GetDarkModeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeLambdaWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getDeviceInfo call through deviceInfoPoint. */
    static final class GetDeviceInfoClosure extends AroundClosure {
        GetDeviceInfoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            deviceInfoPoint((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getDeviceSecretInfo call through invokeMuWithTimeCost. */
    static final class GetDeviceSecretInfoClosure extends AroundClosure {
        GetDeviceSecretInfoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeMuWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getExpTagTransList call through expTagTransListPoint. */
    static final class GetExpTagTransListClosure extends AroundClosure {
        GetExpTagTransListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            expTagTransListPoint((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getFeed call through invokeNuWithTimeCost. */
    static final class GetFeedClosure extends AroundClosure {
        GetFeedClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeNuWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getLocation call through invokeTimedLocation. */
    static final class GetLocationClosure extends AroundClosure {
        GetLocationClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedLocation((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getPushPermission call through invokeXiWithTimeCost. */
    static final class GetPushPermissionClosure extends AroundClosure {
        GetPushPermissionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeXiWithTimeCost((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getSidToken call through invokeTimedGetSidToken. */
    static final class GetSidTokenClosure extends AroundClosure {
        GetSidTokenClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedGetSidToken((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getVideoUploadStatus call through getVideoUploadStatusExecution. */
    static final class GetVideoUploadStatusClosure extends AroundClosure {
        GetVideoUploadStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            getVideoUploadStatusExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getWebViewDisplayMode call through invokeTimedWebViewHeight. */
    static final class GetWebViewDisplayModeClosure extends AroundClosure {
        GetWebViewDisplayModeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedWebViewHeight((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's getWebViewDisplayType call through invokeTimedWithArg. */
    static final class GetWebViewDisplayTypeClosure extends AroundClosure {
        GetWebViewDisplayTypeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedWithArg((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's gete2 call through decryptAndDispatch. */
    static final class Gete2Closure extends AroundClosure {
        Gete2Closure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            decryptAndDispatch((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's hasImportSdk call through onService. */
    static final class HasImportSdkClosure extends AroundClosure {
        HasImportSdkClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            onService((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's hasInstalledApp call through runHasInstalledAppHandler. */
    static final class HasInstalledAppClosure extends AroundClosure {
        HasInstalledAppClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runHasInstalledAppHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's hasLocationPermission call through runHasLocationPermissionHandler. */
    static final class HasLocationPermissionClosure extends AroundClosure {
        HasLocationPermissionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runHasLocationPermissionHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's hideNavigationBar call through setStatusBarPaddingExecution. */
    static final class HideNavigationBarClosure extends AroundClosure {
        HideNavigationBarClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            setStatusBarPaddingExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's httpRequest call through runHttpRequestHandler. */
    static final class HttpRequestClosure extends AroundClosure {
        HttpRequestClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runHttpRequestHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's injectCookie call through runInjectCookieHandler. */
    static final class InjectCookieClosure extends AroundClosure {
        InjectCookieClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runInjectCookieHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's installApk call through runInstallApkHandler. */
    static final class InstallApkClosure extends AroundClosure {
        InstallApkClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runInstallApkHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's installedAppVersion call through installedAppVersionExecution. */
    static final class InstalledAppVersionClosure extends AroundClosure {
        InstalledAppVersionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            installedAppVersionExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's intownShare call through runIntownShareHandler. */
    static final class IntownShareClosure extends AroundClosure {
        IntownShareClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runIntownShareHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's isFreeTraffic call through invokeTimedNetworkState. */
    static final class IsFreeTrafficClosure extends AroundClosure {
        IsFreeTrafficClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedNetworkState((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's joinGroup call through runJoinGroupHandler. */
    static final class JoinGroupClosure extends AroundClosure {
        JoinGroupClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runJoinGroupHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's kgPageDidShowed call through kgPageDidShowedExecution. */
    static final class KgPageDidShowedClosure extends AroundClosure {
        KgPageDidShowedClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            kgPageDidShowedExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's kuaiXiangRegisterSuccess call through runKuaiXiangRegisterSuccessHandler. */
    static final class KuaiXiangRegisterSuccessClosure extends AroundClosure {
        KuaiXiangRegisterSuccessClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runKuaiXiangRegisterSuccessHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's launchApp call through launchAppExecution. */
    static final class LaunchAppClosure extends AroundClosure {
        LaunchAppClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            launchAppExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's liveReservationNotification call through runLiveReservationNotificationHandler. */
    static final class LiveReservationNotificationClosure extends AroundClosure {
        LiveReservationNotificationClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runLiveReservationNotificationHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's loadUrlOnNewMerchantPage call through runLoadUrlOnNewMerchantPageHandler. */
    static final class LoadUrlOnNewMerchantPageClosure extends AroundClosure {
        LoadUrlOnNewMerchantPageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runLoadUrlOnNewMerchantPageHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's loadUrlOnNewPage call through invokeTimedLoadUrlOnNewPage. */
    static final class LoadUrlOnNewPageClosure extends AroundClosure {
        LoadUrlOnNewPageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedLoadUrlOnNewPage((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's login call through invokeTimedLogin. */
    static final class LoginClosure extends AroundClosure {
        LoginClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedLogin((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's logout call through logoutExecution. */
    static final class LogoutClosure extends AroundClosure {
        LogoutClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logoutExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's merchantSetPhotoPlayStatus call through runMerchantSetPhotoPlayStatusHandler. */
    static final class MerchantSetPhotoPlayStatusClosure extends AroundClosure {
        MerchantSetPhotoPlayStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runMerchantSetPhotoPlayStatusHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's merchantShare call through runMerchantShareHandler. */
    static final class MerchantShareClosure extends AroundClosure {
        MerchantShareClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            runMerchantShareHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's off call through offExecution. */
    static final class OffClosure extends AroundClosure {
        OffClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            offExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's on call through onExecution. */
    static final class OnClosure extends AroundClosure {
        OnClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            onExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's onItemSelected call through invokeAlphaTimed. */
    static final class OnItemSelectedClosure extends AroundClosure {
        OnItemSelectedClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeAlphaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openBrowser call through invokeTimedOpenBrowser. */
    static final class OpenBrowserClosure extends AroundClosure {
        OpenBrowserClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedOpenBrowser((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openDetailPage call through invokeBetaTimed. */
    static final class OpenDetailPageClosure extends AroundClosure {
        OpenDetailPageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeBetaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openFlutterPage call through openFlutterPage2. */
    static final class OpenFlutterPageClosure extends AroundClosure {
        OpenFlutterPageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            openFlutterPage2((WebViewJsBridge) state[0], (String) state[1]);
            return null;
        }
    }

    /** Runs the page's openKspayWebView call through invokeGammaTimed. */
    static final class OpenKspayWebViewClosure extends AroundClosure {
        OpenKspayWebViewClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeGammaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openNativeGamecenter call through invokeDeltaTimed. */
    static final class OpenNativeGamecenterClosure extends AroundClosure {
        OpenNativeGamecenterClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeDeltaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openPushPermission call through invokeEpsilonTimed. */
    static final class OpenPushPermissionClosure extends AroundClosure {
        OpenPushPermissionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeEpsilonTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openRelationView call through invokeZetaTimed. */
    static final class OpenRelationViewClosure extends AroundClosure {
        OpenRelationViewClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeZetaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openTransparentWebView call through miniGameExecution. */
    static final class OpenTransparentWebViewClosure extends AroundClosure {
        OpenTransparentWebViewClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            miniGameExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openWechatMiniProgram call through invokeEtaTimed. */
    static final class OpenWechatMiniProgramClosure extends AroundClosure {
        OpenWechatMiniProgramClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeEtaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's openYodaPage call through closeAppletExecution. */
    static final class OpenYodaPageClosure extends AroundClosure {
        OpenYodaPageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            closeAppletExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's popBack call through invokeTimedPopBack. */
    static final class PopBackClosure extends AroundClosure {
        PopBackClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedPopBack((WebViewJsBridge) state[0], null, (JoinPoint) state[1]);
            return null;
        }
    }

    /** Runs the page's popupToFollow call through invokeThetaTimed. */
    static final class PopupToFollowClosure extends AroundClosure {
        PopupToFollowClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeThetaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's postAtlas call through invokeIotaTimed. */
    static final class PostAtlasClosure extends AroundClosure {
        PostAtlasClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeIotaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's postVideo call through checkVideoUploadEncodeExecution. */
    static final class PostVideoClosure extends AroundClosure {
        PostVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            checkVideoUploadEncodeExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's preloadMagicFace call through invokeKappaTimed. */
    static final class PreloadMagicFaceClosure extends AroundClosure {
        PreloadMagicFaceClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeKappaTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's previewIntownVideo call through invokeMuTimed. */
    static final class PreviewIntownVideoClosure extends AroundClosure {
        PreviewIntownVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeMuTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's previewVideo call through invokeNuTimed. */
    static final class PreviewVideoClosure extends AroundClosure {
        PreviewVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeNuTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's publishSoGameVideo call through invokeXiTimed. */
    static final class PublishSoGameVideoClosure extends AroundClosure {
        PublishSoGameVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeXiTimed((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's publishWorks call through publishWorksExecution. */
    static final class PublishWorksClosure extends AroundClosure {
        PublishWorksClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            publishWorksExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's querySessionIsStickyOnTop call through invokeQuerySessionIsStickyOnTopHandler. */
    static final class QuerySessionIsStickyOnTopClosure extends AroundClosure {
        QuerySessionIsStickyOnTopClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeQuerySessionIsStickyOnTopHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's reUploadShopVideo call through invokeReUploadShopVideoHandler. */
    static final class ReUploadShopVideoClosure extends AroundClosure {
        ReUploadShopVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeReUploadShopVideoHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's renderImage call through invokeRenderImageHandler. */
    static final class RenderImageClosure extends AroundClosure {
        RenderImageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeRenderImageHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's reportArticleGradientThreshold call through invokeReportArticleGradientThresholdHandler. */
    static final class ReportArticleGradientThresholdClosure extends AroundClosure {
        ReportArticleGradientThresholdClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeReportArticleGradientThresholdHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's reportArticleImageRect call through invokeReportArticleImageRectHandler. */
    static final class ReportArticleImageRectClosure extends AroundClosure {
        ReportArticleImageRectClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeReportArticleImageRectHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's reqSessionStickyOnTopWithThread call through invokeReqSessionStickyOnTopWithThreadHandler. */
    static final class ReqSessionStickyOnTopWithThreadClosure extends AroundClosure {
        ReqSessionStickyOnTopWithThreadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeReqSessionStickyOnTopWithThreadHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's requestFollowUser call through invokeTimedCallA. */
    static final class RequestFollowUserClosure extends AroundClosure {
        RequestFollowUserClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallA((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's requestFollowUserV2 call through invokeTimedCallB. */
    static final class RequestFollowUserV2Closure extends AroundClosure {
        RequestFollowUserV2Closure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallB((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's requestLocationAuthorization call through invokeRequestLocationAuthorizationHandler. */
    static final class RequestLocationAuthorizationClosure extends AroundClosure {
        RequestLocationAuthorizationClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeRequestLocationAuthorizationHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's requestLocationPermission call through invokeRequestLocationPermissionHandler. */
    static final class RequestLocationPermissionClosure extends AroundClosure {
        RequestLocationPermissionClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeRequestLocationPermissionHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's resetTopButtons call through invokeTimedNoArg. */
    static final class ResetTopButtonsClosure extends AroundClosure {
        ResetTopButtonsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedNoArg((WebViewJsBridge) state[0], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's resumeVideoUpload call through invokeResumeVideoUploadHandler. */
    static final class ResumeVideoUploadClosure extends AroundClosure {
        ResumeVideoUploadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeResumeVideoUploadHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's retryJsInjectUpload call through invokeRetryJsInjectUploadHandler. */
    static final class RetryJsInjectUploadClosure extends AroundClosure {
        RetryJsInjectUploadClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeRetryJsInjectUploadHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's reuploadIntownVideo call through invokeReuploadIntownVideoHandler. */
    static final class ReuploadIntownVideoClosure extends AroundClosure {
        ReuploadIntownVideoClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeReuploadIntownVideoHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's saveImage call through invokeSaveImageHandler. */
    static final class SaveImageClosure extends AroundClosure {
        SaveImageClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeSaveImageHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's shareGame call through invokeShareGameHandler. */
    static final class ShareGameTask extends AroundClosure {
        ShareGameTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeShareGameHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startFaceRecognition call through invokeTimedCallC. */
    static final class StartFaceRecognitionTask extends AroundClosure {
        StartFaceRecognitionTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallC((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's uploadVideoFromAlbum call through invokeTimedCallD. */
    static final class UploadVideoFromAlbumTask extends AroundClosure {
        UploadVideoFromAlbumTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallD((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's updateWalletInfo call through invokeTimedCallE. */
    static final class UpdateWalletInfoTask extends AroundClosure {
        UpdateWalletInfoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallE((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectImage call through selectExecution$aop. */
    static final class SelectImageTask extends AroundClosure {
        SelectImageTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            selectExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's verifySMSCode call through invokeTimedCallF. */
    static final class VerifySmsCodeTask extends AroundClosure {
        VerifySmsCodeTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallF((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's userIncentivesUpdateTasks call through invokeTimedCallG. */
    static final class UserIncentivesUpdateTasksTask extends AroundClosure {
        UserIncentivesUpdateTasksTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallG((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's serviceAction call through invokeTimedCallH. */
    static final class ServiceActionTask extends AroundClosure {
        ServiceActionTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallH((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setPageFollowRefer call through invokeTimedCallI. */
    static final class SetPageFollowReferTask extends AroundClosure {
        SetPageFollowReferTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallI((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setPageTitle call through invokeTimedTitle. */
    static final class SetPageTitleTask extends AroundClosure {
        SetPageTitleTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedTitle((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setArticleMediaDuration call through invokeTimedCallJ. */
    static final class SetArticleMediaDurationTask extends AroundClosure {
        SetArticleMediaDurationTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallJ((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setClientLog call through invokeTimedCallK. */
    static final class SetClientLogTask extends AroundClosure {
        SetClientLogTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallK((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setClipBoard call through invokeTimedSetClipBoard. */
    static final class SetClipBoardTask extends AroundClosure {
        SetClipBoardTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedSetClipBoard((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setShareTokenToClipBoard call through invokeTimedSetShareTokenToClipBoard. */
    static final class SetShareTokenToClipBoardTask extends AroundClosure {
        SetShareTokenToClipBoardTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedSetShareTokenToClipBoard((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setPhysicalBackButton call through invokeTimedBackButton. */
    static final class SetPhysicalBackButtonTask extends AroundClosure {
        SetPhysicalBackButtonTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedBackButton((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setSettingEntryForCourse call through invokeTimedCallL. */
    static final class SetSettingEntryForCourseTask extends AroundClosure {
        SetSettingEntryForCourseTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallL((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setStatusBarStyle call through setStatusBarFontColorExecution. */
    static final class SetStatusBarStyleTask extends AroundClosure {
        SetStatusBarStyleTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            setStatusBarFontColorExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setTopLeftBtn call through invokeTimedCallM. */
    static final class SetTopLeftBtnTask extends AroundClosure {
        SetTopLeftBtnTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedCallM((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showBottomSheet call through invokeYBridge. */
    static final class ShowBottomSheetTask extends AroundClosure {
        ShowBottomSheetTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeYBridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's updateDeviceBit call through invokeY3Bridge. */
    static final class UpdateDeviceBitTask extends AroundClosure {
        UpdateDeviceBitTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeY3Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectCity call through invokeIBridge. */
    static final class SelectCityTask extends AroundClosure {
        SelectCityTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeIBridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showToast call through invokeTimedShowToast. */
    static final class ShowToastTask extends AroundClosure {
        ShowToastTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedShowToast((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's shareH5Page call through shareH5PageExecution. */
    static final class ShareH5PageTask extends AroundClosure {
        ShareH5PageTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            shareH5PageExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showDialog call through invokeTimedShowDialog. */
    static final class ShowDialogTask extends AroundClosure {
        ShowDialogTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedShowDialog((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showSafeDialog call through invokeTimedDialog. */
    static final class ShowSafeDialogTask extends AroundClosure {
        ShowSafeDialogTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedDialog((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's share call through invokeTimedShare. */
    static final class ShareTask extends AroundClosure {
        ShareTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedShare((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's updateSoGameInfoList call through invokeH1Bridge. */
    static final class UpdateSoGameInfoListTask extends AroundClosure {
        UpdateSoGameInfoListTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeH1Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's smsActiveKCard call through invokeN0Bridge. */
    static final class SmsActiveKCardTask extends AroundClosure {
        SmsActiveKCardTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeN0Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's verifyRealNameInfo call through invokeF3Bridge. */
    static final class VerifyRealNameInfoTask extends AroundClosure {
        VerifyRealNameInfoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeF3Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's saveTempImages call through invokeC3Bridge. */
    static final class SaveTempImagesTask extends AroundClosure {
        SaveTempImagesTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeC3Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's scanCode call through scanCodeExecution. */
    static final class ScanCodeTask extends AroundClosure {
        ScanCodeTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            scanCodeExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startAudioRecord call through invokeL4Bridge. */
    static final class StartAudioRecordTask extends AroundClosure {
        StartAudioRecordTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeL4Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startAuthActivity call through invokeA4Bridge. */
    static final class StartAuthActivityTask extends AroundClosure {
        StartAuthActivityTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeA4Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startDeposit call through invokeW2Bridge. */
    static final class StartDepositTask extends AroundClosure {
        StartDepositTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeW2Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startFansTopLivePlay call through invokeI5Bridge. */
    static final class StartFansTopLivePlayTask extends AroundClosure {
        StartFansTopLivePlayTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeI5Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startGatewayPay call through getRedEnvelopeTokenExecution. */
    static final class StartGatewayPayTask extends AroundClosure {
        StartGatewayPayTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            getRedEnvelopeTokenExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startGatewayWithdraw call through invokeX0Bridge. */
    static final class StartGatewayWithdrawTask extends AroundClosure {
        StartGatewayWithdrawTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeX0Bridge((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startKspayOrderPrepay call through callStartKspayOrderPrepayHandler. */
    static final class StartKspayOrderPrepayTask extends AroundClosure {
        StartKspayOrderPrepayTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callStartKspayOrderPrepayHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startKwaiCoinRecharge call through callStartKwaiCoinRechargeHandler. */
    static final class StartKwaiCoinRechargeTask extends AroundClosure {
        StartKwaiCoinRechargeTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callStartKwaiCoinRechargeHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startPlayLongVideo call through callStartPlayLongVideoHandler. */
    static final class StartPlayLongVideoTask extends AroundClosure {
        StartPlayLongVideoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callStartPlayLongVideoHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startVibrate call through invokeTimedVibrate. */
    static final class StartVibrateTask extends AroundClosure {
        StartVibrateTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedVibrate((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's startWatchForTaoPass call through callStartWatchForTaoPassHandler. */
    static final class StartWatchForTaoPassTask extends AroundClosure {
        StartWatchForTaoPassTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callStartWatchForTaoPassHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's submitData call through callSubmitDataHandler. */
    static final class SubmitDataTask extends AroundClosure {
        SubmitDataTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callSubmitDataHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's switchToTab call through callSwitchToTabHandler. */
    static final class SwitchToTabTask extends AroundClosure {
        SwitchToTabTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callSwitchToTabHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's updateWeatherInfo call through callUpdateWeatherInfoHandler. */
    static final class UpdateWeatherInfoTask extends AroundClosure {
        UpdateWeatherInfoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callUpdateWeatherInfoHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's uploadCertVideo call through callUploadCertVideoHandler. */
    static final class UploadCertVideoTask extends AroundClosure {
        UploadCertVideoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callUploadCertVideoHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's uploadContacts call through callUploadContactsHandler. */
    static final class UploadContactsTask extends AroundClosure {
        UploadContactsTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callUploadContactsHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's wechatLogin call through callWechatLoginHandler. */
    static final class WechatLoginTask extends AroundClosure {
        WechatLoginTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callWechatLoginHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's verifyAccount call through callVerifyAccountHandler. */
    static final class VerifyAccountTask extends AroundClosure {
        VerifyAccountTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callVerifyAccountHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's verifyLiveUser call through callVerifyLiveUserHandler. */
    static final class VerifyLiveUserTask extends AroundClosure {
        VerifyLiveUserTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callVerifyLiveUserHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's verifyThirdPartyLogin call through callVerifyThirdPartyLoginHandler. */
    static final class VerifyThirdPartyLoginTask extends AroundClosure {
        VerifyThirdPartyLoginTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            callVerifyThirdPartyLoginHandler((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectScreenshot call through invokeTimedPageLoad. */
    static final class SelectScreenshotTask extends AroundClosure {
        SelectScreenshotTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedPageLoad((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectMixMediasAndUpload call through logBridgeCallTime. */
    static final class SelectMixMediasAndUploadTask extends AroundClosure {
        SelectMixMediasAndUploadTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setClientLogCurrentUrl call through logBridgeCallTime. */
    static final class SetClientLogCurrentUrlTask extends AroundClosure {
        SetClientLogCurrentUrlTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setSlideBack call through logBridgeCallTime. */
    static final class SetSlideBackTask extends AroundClosure {
        SetSlideBackTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectAndUploadMedia call through albumCancelExecution. */
    static final class SelectAndUploadMediaTask extends AroundClosure {
        SelectAndUploadMediaTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            albumCancelExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setTopLeftCloseBtn call through invokeTimedClose. */
    static final class SetTopLeftCloseBtnTask extends AroundClosure {
        SetTopLeftCloseBtnTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            invokeTimedClose((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setTopRightSecondBtn call through setTopRightSecondBtnExecution$aop. */
    static final class SetTopRightSecondBtnTask extends AroundClosure {
        SetTopRightSecondBtnTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            setTopRightSecondBtnExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setTopRightBtn call through logBridgeCallTime. */
    static final class SetTopRightBtnTask extends AroundClosure {
        SetTopRightBtnTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's setTopLeftSecondBtn call through logBridgeCallTime. */
    static final class SetTopLeftSecondBtnTask extends AroundClosure {
        SetTopLeftSecondBtnTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's selectCountryPhoneCode call through logBridgeCallTime. */
    static final class SelectCountryPhoneCodeTask extends AroundClosure {
        SelectCountryPhoneCodeTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's sendImFriendMessage call through logBridgeCallTime. */
    static final class SendImFriendMessageTask extends AroundClosure {
        SendImFriendMessageTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's socialShare call through logBridgeCallTime. */
    static final class SocialShareTask extends AroundClosure {
        SocialShareTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's sendSMS call through logBridgeCallTime. */
    static final class SendSmsTask extends AroundClosure {
        SendSmsTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showPicker call through logBridgeCallTime. */
    static final class ShowPickerTask extends AroundClosure {
        ShowPickerTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's showMerchantPayResult call through logBridgeCallTime. */
    static final class ShowMerchantPayResultTask extends AroundClosure {
        ShowMerchantPayResultTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's syncLocation call through syncExecution$aop. */
    static final class SyncLocationTask extends AroundClosure {
        SyncLocationTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            syncExecution$aop((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's unionPhoneNumber call through actionBindPhoneExecution. */
    static final class UnionPhoneNumberTask extends AroundClosure {
        UnionPhoneNumberTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            actionBindPhoneExecution((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's uploadIntownVideo call through logBridgeCallTime. */
    static final class UploadIntownVideoTask extends AroundClosure {
        UploadIntownVideoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Runs the page's uploadShopVideo call through logBridgeCallTime. */
    static final class UploadShopVideoTask extends AroundClosure {
        UploadShopVideoTask(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            logBridgeCallTime((WebViewJsBridge) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /** Answers the page's startGatewayPay call: starts the payment the page asks for. */
    public class GetRedEnvelopeTokenHandler extends JsBridgeHandler<JsCallbackParams> {
        public GetRedEnvelopeTokenHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            WebViewJsBridge.this.startPayWebView(this, args.mCallback, args.mUrl, "fullscreen".equals(args.mType));
        }
    }

    /** Answers the page's accessIntownInfo call: needs the account and social services, which are not available here. */
    public class AccessIntownInfoHandler extends JsBridgeHandler<JsCallbackParams> {
        public AccessIntownInfoHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the account service is not available here"));
        }
    }

    /** Answers the page's bindPhone call: needs the account and social services, which are not available here. */
    public class BindPhoneHandler extends JsBridgeHandler<JsCallbackParams> {
        public BindPhoneHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the account service is not available here"));
        }
    }

    /** Answers the page's unionPhoneNumber call: needs the account and social services, which are not available here. */
    public class ActionBindPhoneHandler extends JsBridgeHandler<JsCallbackParams> {
        public ActionBindPhoneHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the account service is not available here"));
        }
    }

    /** Answers the page's hideNavigationBar call: hides the screen's navigation bar. */
    public class SetStatusBarPaddingHandler extends JsBridgeHandler<JsCallbackParams> {
        public SetStatusBarPaddingHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            sendResult(args.mCallback, new JsResult(1));
        }
    }

    /** Answers the page's postVideo call: needs the camera and upload services, which are not available here. */
    public class CheckVideoUploadEncodeHandler extends JsBridgeHandler<JsCallbackParams> {
        public CheckVideoUploadEncodeHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
        }
    }

    /** Answers the page's setStatusBarStyle call: shows the status bar's icons dark ("dark") or light. */
    public class SetStatusBarFontColorHandler extends JsBridgeHandler<JsCallbackParams> {
        public SetStatusBarFontColorHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility("dark".equals(args.mType) ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            sendResult(args.mCallback, new JsResult(1));
        }
    }

    /** Answers the page's captureCertVideo call: needs the camera and upload services, which are not available here. */
    public class CaptureCertVideoHandler extends JsBridgeHandler<JsCallbackParams> {
        public CaptureCertVideoHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
        }
    }

    /** Answers the page's getVideoUploadStatus call: needs the camera and upload services, which are not available here. */
    public class GetVideoUploadStatusHandler extends JsBridgeHandler<JsCallbackParams> {
        public GetVideoUploadStatusHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
        }
    }

    /** Answers the page's openTransparentWebView call: opens the address in a new web page. */
    public class MiniGameHandler extends JsBridgeHandler<JsCallbackParams> {
        public MiniGameHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            if (TextUtils.isEmpty(args.mUrl)) {
                sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
                return;
            }
            KwaiWebViewActivity.start(activity, args.mUrl);
            sendResult(args.mCallback, new JsResult(1));
        }
    }

    /** Answers the page's openYodaPage call: opens the address in a new web page. */
    public class CloseAppletHandler extends JsBridgeHandler<JsCallbackParams> {
        public CloseAppletHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            if (TextUtils.isEmpty(args.mUrl)) {
                sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
                return;
            }
            KwaiWebViewActivity.start(activity, args.mUrl);
            sendResult(args.mCallback, new JsResult(1));
        }
    }

    /** Answers the page's selectAndUploadMedia call: needs the camera and upload services, which are not available here. */
    public class AlbumCancelHandler extends JsBridgeHandler<JsCallbackParams> {
        public AlbumCancelHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
        }
    }

    /** Answers the page's closeLiveMerchantFloatingWindow call: records the page's report and acknowledges it. */
    public class CloseLiveMerchantFloatingWindowHandler extends JsBridgeHandler<JsCallbackParams> {
        public CloseLiveMerchantFloatingWindowHandler(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onResult(JsCallbackParams params) {
            JsCallbackParams args = params != null ? params : new JsCallbackParams();
            Activity activity = getActivity();
            ClientLogger.logCustomEvent("closeLiveMerchantFloatingWindow", String.valueOf(args.mData));
            sendResult(args.mCallback, new JsResult(1));
        }
    }
}
