package app.webview.jsbridge;

import android.webkit.JavascriptInterface;
import com.smile.gifhow.annotation.jsinject.JsInject;

import lib.core.task.dispatch.TaskDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// JavaScript methods exported to the web view. Each call is wrapped in its around-closure
// together with its join point and handed to the dispatcher.
@JsInject
public final class WebViewJsBridge implements JsBridge {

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
    public static JoinPoint.StaticPart publishTellefenVideoPoint;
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
    public void publishTellefenVideo(String str) {
        PublishTellefenVideoClosure closure = new PublishTellefenVideoClosure(new Object[]{this, str, Factory.makeJP(publishTellefenVideoPoint, this, this, str)});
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
}
