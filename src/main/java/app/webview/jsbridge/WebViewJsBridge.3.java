package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.bridge.callback.BridgeCallback;
import app.log.ClientLogger;
import app.singleton.SingletonRegistry;
import kwai.jsbridge.JsBridgeWhitelist;
import bridge.host.BridgeContext;
import jsinject.JsInjectPermissions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Bridge exposed to page script. Each entry point below wraps one bridge function with a
 * permission check and time-cost logging.
 */
@JsInject
public final class WebViewJsBridge implements JsBridgeApi {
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
    /**
     * The activity and web view are final and handed to every function object, so all functions
     * act on the same page for the bridge's lifetime.
     */
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeHost;
    /**
     * When true, the whitelist check in every invoke method below is skipped. Set it only where
     * all bridge functions may run for the loaded page.
     */
    public boolean enabled;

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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
            new AlphaFunction(bridge, bridge.activity, bridge.webView, param).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new BetaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new GammaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new DeltaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new EpsilonFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ZetaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Like Alpha, Eta receives param both in its constructor and in invoke, unlike the
            // other functions here.
            new EtaFunction(bridge, bridge.activity, bridge.webView, param).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new ThetaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new IotaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new KappaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new LambdaFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new MuFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new NuFunction(bridge, bridge.activity, bridge.webView).invoke(param);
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
            if (!targetBridge.enabled && !JsInjectPermissions.isAllowed(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new XiFunction(bridge, bridge.activity, bridge.webView).invoke(param);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
        }
    }
}
