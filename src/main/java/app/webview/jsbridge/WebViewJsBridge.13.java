package app.webview.jsbridge;

import android.os.SystemClock;

import com.app.main.bridge.callback.BridgeCallback;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.singleton.SingletonRegistry;
import com.kuaishou.webkit.WebView;
import app.helper.CommonHelper;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.web.container.api.bridge.BridgeContext;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import m1.b.a.a;

import org.json.JSONObject;

// Each static invoker runs one bridge handler. It first checks that the bridge call is allowed,
// then times the dispatch and reports the duration; errors are swallowed.
@JsInject
public final class WebViewJsBridge implements JsBridgeApi {
    public static a.a reportJoinPoint;
    public static a.a shareJoinPoint;
    public static a.a toastJoinPoint;
    public static a.a dialogJoinPoint;
    public static a.a clipboardJoinPoint;
    public static a.a loginJoinPoint;
    public static a.a pageLoadJoinPoint;
    public static a.a titleJoinPoint;
    public static a.a backButtonJoinPoint;
    public static a.a deviceInfoJoinPoint;
    public static a.a networkStateJoinPoint;
    public static a.a vibrateJoinPoint;
    public static a.a closePageJoinPoint;
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback callback;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeContext;
    // When set, every bridge call is allowed without the whitelist check.
    public boolean allowAllBridges;

    public static final void invokeTimedShare(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedToast(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedDialog(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedClipboard(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedLogin(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedPageLoad(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedTitle(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedBackButton(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedDeviceInfo(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedNetworkState(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedLocation(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedVibrate(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedClosePage(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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

    public static final void invokeTimedOpenBrowser(WebViewJsBridge bridge, String params, a joinPoint) {
        JsBridgeMonitor.onBridgeCall();
        a proceedingJoinPoint = (m1.b.a.b) joinPoint;
        String name = ((m1.b.a.d.a) proceedingJoinPoint.d()).getName();
        Object target = proceedingJoinPoint.c();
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
