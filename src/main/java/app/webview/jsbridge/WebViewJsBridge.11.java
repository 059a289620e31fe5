package app.webview.jsbridge;

import android.app.Activity;
import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.bridge.callback.BridgeCallback;
import app.log.ClientLogger;
import app.webview.JsBridgePermissionService;
import bridge.core.BridgeContext;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Every callBridgeHandler method follows the same order: hook, permission gate, then a timed
 * dispatch to a fresh handler and a timing log.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart staticPartK2;
    public static JoinPoint.StaticPart staticPartP2;
    /**
     * A weak reference, so this static field does not keep the activity alive. get() can return
     * null once the activity has been collected.
     */
    public static WeakReference<Activity> activityRef;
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
    /**
     * The activity and webView are passed to each new handler on every call, so they stay fixed
     * for the life of this bridge.
     */
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback bridgeCallback;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeContext;
    /**
     * When true, every callBridgeHandler method skips the per-name permission lookup for this
     * bridge.
     */
    public boolean enabled;

    // Runs the bridge handler for the intercepted call and logs how long it took.
    public static final void callBridgeHandlerU1(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        // The hook runs before the permission check, so it also fires for calls that are then
        // rejected.
        BridgeCallHook.beforeCall();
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
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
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
            ((JsBridgeHandler) new BridgeHandlerU1(bridge, bridge.activity, bridge.webView)).dispatch(args);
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
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerT2.
     */
    public static final void callBridgeHandlerT2(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerT2(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerM5
     * with args also given to its constructor.
     */
    public static final void callBridgeHandlerM5(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            // Unlike the other handlers, BridgeHandlerM5 also takes args in its constructor, and
            // dispatch then receives the same args again.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerM5(bridge, bridge.activity, bridge.webView, args)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerF.
     */
    public static final void callBridgeHandlerF(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerF(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerY1.
     */
    public static final void callBridgeHandlerY1(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerY1(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerM0.
     */
    public static final void callBridgeHandlerM0(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerM0(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerF5.
     */
    public static final void callBridgeHandlerF5(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerF5(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerC5.
     */
    public static final void callBridgeHandlerC5(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerC5(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerQ2.
     */
    public static final void callBridgeHandlerQ2(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerQ2(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerN1.
     */
    public static final void callBridgeHandlerN1(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerN1(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerU.
     */
    public static final void callBridgeHandlerU(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerU(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerQ3.
     */
    public static final void callBridgeHandlerQ3(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerQ3(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }

    /**
     * Same gate, timing and logging as callBridgeHandlerU1, but it dispatches to BridgeHandlerX2.
     */
    public static final void callBridgeHandlerX2(WebViewJsBridge bridge, String args, JoinPoint joinPoint) {
        BridgeCallHook.beforeCall();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.isBridgeAllowed(targetBridge, SingletonRegistry.get(JsBridgePermissionService.class), name)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerX2(bridge, bridge.activity, bridge.webView)).dispatch(args);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable ignored) {
            // errors from the handler or the timing log are ignored
        }
    }
}
