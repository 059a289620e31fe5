package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.helper.CommonHelper;
import app.main.core.bridge.api.BridgeCallback;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.singleton.SingletonRegistry;
import app.platform.web.core.context.BridgeContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Each static method below wraps one handler class in the same steps: gate on the enabled flag or
 * the whitelist, run the handler, then log how long it took under one shared event name.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {

    public final GifshowActivity activity;
    public BridgeCallback bridgeHelper;
    /**
     * When false, a call goes ahead only if the whitelist check accepts the intercepted method's
     * name.
     */
    public boolean enabled;
    public final BridgeContext bridgeHost;
    public WebViewFragment.Callback fragmentCallback;
    public final WebView webView;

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
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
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
            new BridgeO0Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing as decryptAndDispatch, dispatching to BridgeW4Handler.
     */
    public static final void onService(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeW4Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeB5Handler.
     */
    public static final void runBridgeB5Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeB5Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeC0Handler.
     */
    public static final void runBridgeC0Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeC0Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeT5Handler.
     */
    public static final void runBridgeT5Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeT5Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeL1Handler.
     */
    public static final void runBridgeL1Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeL1Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeO1Handler.
     */
    public static final void runBridgeO1Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeO1Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeP1Handler.
     */
    public static final void runBridgeP1Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeP1Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeCHandler.
     */
    public static final void runBridgeCHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeCHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeF4Handler.
     */
    public static final void runBridgeF4Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeF4Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeK2Handler.
     */
    public static final void runBridgeK2Handler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeK2Handler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeEHandler.
     */
    public static final void runBridgeEHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeEHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to ParameterizedBridgeHandler.
     */
    public static final void runParameterizedBridgeHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            // Unlike the other handlers, this one receives jsBridgeName in its constructor as well
            // as in dispatch.
            new ParameterizedBridgeHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView, jsBridgeName).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gate and timing, dispatching to BridgeRHandler.
     */
    public static final void runBridgeRHandler(WebViewJsBridge webViewJsBridge, String jsBridgeName, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation2 = (ProceedingJoinPoint) invocation;
        String methodName = ((MethodSignature) invocation2.getSignature()).getName();
        Object target = invocation2.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge2 = (WebViewJsBridge) target;
            if (!webViewJsBridge2.enabled && !CommonHelper.checkEditIdentity(webViewJsBridge2, SingletonRegistry.get(JsBridgeWhitelist.class), methodName)) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            new BridgeRHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(jsBridgeName);
            jsonObject.put("duration", SystemClock.elapsedRealtime() - startTime);
            jsonObject.put("jsBridgeName", methodName);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable th) {
        }
    }

}
