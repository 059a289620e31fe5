package app.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import android.webkit.WebView;
import com.kwai.plugin.dva.Dva;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment$c;

import app.bridge.callback.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import common.bridge.BridgeContext;
import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;

import io.reactivex.Observable;

import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import app.runtime.AppConfig;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * JS bridge host for web pages. Each bridge call below runs its handler and
 * reports how long the call took.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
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
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback bridgeHelper;
    public WebViewFragment$c fragmentCallback;
    public final BridgeContext bridgeHost;
    public boolean enabled;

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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            if (!bridge.enabled && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
}
