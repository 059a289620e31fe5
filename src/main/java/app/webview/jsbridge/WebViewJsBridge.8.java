package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.bridge.callback.BridgeCallback;
import app.main.core.postwork.WebTask;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import platform.webview.bridge.BridgeContext;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/*
 * Static handlers that check whether a JS bridge call is allowed, run it on its
 * bridge function and log the elapsed time.
 */
@JsInject
public final class WebViewJsBridge implements BridgeFactory {
    public static JoinPoint.StaticPart joinPointF1;
    public static JoinPoint.StaticPart joinPointF2;
    public static JoinPoint.StaticPart joinPointG0;
    public static JoinPoint.StaticPart joinPointG1;
    public static JoinPoint.StaticPart joinPointG2;
    public static JoinPoint.StaticPart joinPointH0;
    public static JoinPoint.StaticPart joinPointH1;
    public static JoinPoint.StaticPart joinPointH2;
    public static JoinPoint.StaticPart joinPointI1;
    public static JoinPoint.StaticPart joinPointK2;
    public static JoinPoint.StaticPart joinPointZ;
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback callback;
    public boolean handled;
    public final List<WebTask> webTasks;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeContext;
    /**
     * When true, every bridge name passes the gate. When false, each name has to pass the
     * whitelist check. Because of the short-circuit &&, the whitelist singleton is only looked up
     * while this is false.
     */
    public boolean enabled;

    /**
     * Runs BridgeI0 for one JS call: it checks the gate, dispatches str and logs how long dispatch
     * took. Every other invokeBridge method repeats these steps with a different bridge class, so
     * a change to the gate or to the logged fields has to be made in all of them.
     */
    public static final void invokeBridgeI0(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        // Runs before the gate, so calls that are then rejected are counted too.
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeI0(target, target.activity, target.webView).dispatch(str);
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
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeB3.
     */
    public static final void invokeBridgeB3(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeB3(target, target.activity, target.webView).dispatch(str);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jsonObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeS5.
     */
    public static final void invokeBridgeS5(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeS5(target, target.activity, target.webView).dispatch(str);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jsonObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeK3.
     */
    public static final void invokeBridgeK3(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeK3(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeP.
     */
    public static final void invokeBridgeP(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeP(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeS1.
     */
    public static final void invokeBridgeS1(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeS1(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeT4.
     */
    public static final void invokeBridgeT4(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeT4(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeB4.
     */
    public static final void invokeBridgeB4(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeB4(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeL0.
     */
    public static final void invokeBridgeL0(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeL0(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeE1.
     */
    public static final void invokeBridgeE1(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeE1(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeE4.
     */
    public static final void invokeBridgeE4(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeE4(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeS3.
     */
    public static final void invokeBridgeS3(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeS3(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }

    /**
     * Same gate, dispatch and timing as invokeBridgeI0, here dispatching to BridgeZ3.
     */
    public static final void invokeBridgeZ3(WebViewJsBridge target, String str, JoinPoint joinPoint) {
        JsBridgeTracker.onBridgeInvoked();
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
            new BridgeZ3(target, target.activity, target.webView).dispatch(str);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - ts);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
            // failures while timing the call are ignored
        }
    }
}
