package app.webview.jsbridge;
import android.os.SystemClock;
import androidx.annotation.Nullable;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewDisplayModeManager;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.main.core.web.callback.BridgeCallback;
import app.main.core.postwork.WebTask;
import app.main.core.webview.jsbridge.handler.BridgeHandlerI;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import app.base.web.api.context.BridgeContext;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Each static invoke method follows the same steps: gate the call on enabled and the whitelist,
 * run one handler with the params string, then log how long it took. They differ only in the
 * handler class they construct.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart joinPointK2;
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
    public static JoinPoint.StaticPart joinPointZ;
    public final GifshowActivity activity;
    public final WebView webView;
    public final BridgeContext bridgeHost;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final List<WebTask> handlers;
    /**
     * May be null, so anything reading it has to handle its absence.
     */
    @Nullable
    public final WebViewDisplayModeManager displayModeManager;
    /**
     * When true, the invoke methods run handlers without the JsBridgeWhitelist check.
     */
    public boolean enabled;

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
        // If the target is a WebViewJsBridge that is not enabled and checkEditIdentity rejects
        // this bridge name against the JsBridgeWhitelist, the call ends here. The handler never
        // runs, no timecost event is logged and the caller gets nothing back. An enabled bridge
        // never consults the whitelist, and a target of any other type skips the whole check.
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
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
            ((JsBridgeHandler) new BridgeHandlerY(bridge, bridge.activity, bridge.webView)).handle(params);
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
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerY3.
     */
    public static final void invokeY3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerY3(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerI.
     */
    public static final void invokeIBridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerI(bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running TimedCallHandlerF.
     */
    public static final void invokeEbBridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new TimedCallHandlerF(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerH1.
     */
    public static final void invokeH1Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerH1(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerN0.
     */
    public static final void invokeN0Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerN0(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerF3.
     */
    public static final void invokeF3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerF3(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerC3.
     */
    public static final void invokeC3Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerC3(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerL4.
     */
    public static final void invokeL4Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerL4(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerA4.
     */
    public static final void invokeA4Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerA4(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerW2.
     */
    public static final void invokeW2Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerW2(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerI5.
     */
    public static final void invokeI5Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerI5(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate, timing and logging as invokeYBridge, running BridgeHandlerX0.
     */
    public static final void invokeX0Bridge(WebViewJsBridge bridge, final String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint proceedingInvocation = (ProceedingJoinPoint) invocation;
        final String bridgeName = ((MethodSignature) proceedingInvocation.getSignature()).getName();
        Object target = proceedingInvocation.getTarget();
        if (target instanceof WebViewJsBridge && !((WebViewJsBridge) target).enabled && !CommonHelper.checkEditIdentity((WebViewJsBridge) target, SingletonRegistry.singleton(JsBridgeWhitelist.class), bridgeName)) {
            return;
        }
        try {
            final JSONObject jSONObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new BridgeHandlerX0(bridge, bridge.activity, bridge.webView)).handle(params);
            jSONObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jSONObject.put("jsBridgeName", bridgeName);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable th) {
        }
    }
}
