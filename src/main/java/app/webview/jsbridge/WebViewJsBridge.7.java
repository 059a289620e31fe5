package app.webview.jsbridge;

import android.os.SystemClock;
import androidx.annotation.Nullable;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.base.feature.bridge.host.BridgeCallback;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import app.ext.web.api.context.BridgeContext;
import app.helper.CommonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Holds the activity, web view, callbacks and bridge context that the handlers work against. Each
 * static invoke...Timed method wraps one handler's dispatch with the same steps: an
 * enabled-or-whitelist gate, a timing and a time-cost log event.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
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
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback host;
    @Nullable
    public JsCallback callback;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeHelper;
    /**
     * When true, every call on this bridge passes the gate without consulting JsBridgeWhitelist.
     */
    public boolean enabled;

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
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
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
                new AlphaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new AlphaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around BetaHandler.
     */
    public static final void invokeBetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            // Both conditions must fail to skip the call: a disabled bridge still runs when
            // checkEditIdentity accepts this name.
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new BetaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new BetaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around GammaHandler.
     */
    public static final void invokeGammaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new GammaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new GammaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around DeltaHandler.
     */
    public static final void invokeDeltaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new DeltaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new DeltaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around EpsilonHandler.
     */
    public static final void invokeEpsilonTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new EpsilonHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new EpsilonHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around ZetaHandler.
     */
    public static final void invokeZetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ZetaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new ZetaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around EtaHandler.
     */
    public static final void invokeEtaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new EtaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new EtaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around ThetaHandler. This is the only
     * handler that also receives the params at construction.
     */
    public static final void invokeThetaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // params goes both to the constructor and to dispatch. A change to how params is
                // passed must keep the two in step.
                new ThetaHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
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
            new ThetaHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around IotaHandler.
     */
    public static final void invokeIotaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new IotaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new IotaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around KappaHandler.
     */
    public static final void invokeKappaTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new KappaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new KappaHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around MuHandler.
     */
    public static final void invokeMuTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new MuHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new MuHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around NuHandler.
     */
    public static final void invokeNuTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new NuHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new NuHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Same gate, timing and logging as invokeAlphaTimed, around XiHandler. This is the only
     * wrapper that also writes the raw params to the log.
     */
    public static final void invokeXiTimed(WebViewJsBridge bridge, String params, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        ProceedingJoinPoint proceeding = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) proceeding.getSignature()).getName();
        Object target = proceeding.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge targetBridge = (WebViewJsBridge) target;
            if (!targetBridge.enabled && !CommonHelper.checkEditIdentity(targetBridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // This log call sits between the two clock reads, so its cost counts toward the
                // reported duration. It also runs before dispatch, so the params are logged even
                // when the handler then throws.
                Logger.log("JsInjectKwai", params);
                new XiHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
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
            new XiHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
            object.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
            object.put("jsBridgeName", name);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", object.toString());
        } catch (Throwable e) {
        }
    }
}
