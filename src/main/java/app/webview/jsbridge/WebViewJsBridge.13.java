package app.webview.jsbridge;

import android.os.SystemClock;

import com.app.main.bridge.callback.BridgeCallback;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.singleton.SingletonRegistry;
import android.webkit.WebView;
import app.helper.CommonHelper;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.web.container.api.bridge.BridgeContext;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

// Each static invoker runs one bridge handler. It first checks that the bridge call is allowed,
// then times the dispatch and reports the duration; errors are swallowed.
@JsInject
public final class WebViewJsBridge implements JsBridgeApi {
    public static JoinPoint.StaticPart reportJoinPoint;
    public static JoinPoint.StaticPart shareJoinPoint;
    public static JoinPoint.StaticPart toastJoinPoint;
    public static JoinPoint.StaticPart dialogJoinPoint;
    public static JoinPoint.StaticPart clipboardJoinPoint;
    public static JoinPoint.StaticPart loginJoinPoint;
    public static JoinPoint.StaticPart pageLoadJoinPoint;
    public static JoinPoint.StaticPart titleJoinPoint;
    public static JoinPoint.StaticPart backButtonJoinPoint;
    public static JoinPoint.StaticPart deviceInfoJoinPoint;
    public static JoinPoint.StaticPart networkStateJoinPoint;
    public static JoinPoint.StaticPart vibrateJoinPoint;
    public static JoinPoint.StaticPart closePageJoinPoint;
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback callback;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeContext;
    // When set, every bridge call is allowed without the whitelist check.
    public boolean allowAllBridges;

    public static final void invokeTimedShare(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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

    public static final void invokeTimedToast(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ClipboardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ClipboardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedLogin(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PageLoadHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new PageLoadHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedTitle(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new NetworkStateHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new NetworkStateHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedLocation(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ClosePageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ClosePageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            return;
        } catch (Throwable ignored) {
        }
    }

    public static final void invokeTimedOpenBrowser(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceedingJoinPoint.getSignature()).getName();
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.allowAllBridges && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
        if (!bridge.allowAllBridges && !CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
}
