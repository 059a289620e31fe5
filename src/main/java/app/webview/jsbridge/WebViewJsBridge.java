package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.core.main.webview.jsbridge.functions.SelectFunction;

import app.core.main.feature.bridge.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import app.engine.ui.api.page.BridgeContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;

import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;

// Holds the handlers that run each JS bridge call, time it, and log the duration as an event.
// When the bridge is not enabled, a call only runs if the whitelist allows it.
@JsInject
public final class WebViewJsBridge implements JsBridgeApi {
    public static JoinPoint.StaticPart setTopRightSecondBtnJoinPoint;
    public static JoinPoint.StaticPart queryJoinPoint;
    public static JoinPoint.StaticPart updateJoinPoint;
    public static JoinPoint.StaticPart checkJoinPoint;
    public static JoinPoint.StaticPart notifyJoinPoint;
    public static JoinPoint.StaticPart reportJoinPoint;
    public static JoinPoint.StaticPart requestJoinPoint;
    public static JoinPoint.StaticPart fetchJoinPoint;
    public static JoinPoint.StaticPart toggleJoinPoint;
    public static JoinPoint.StaticPart selectJoinPoint;
    public static JoinPoint.StaticPart refreshJoinPoint;
    public static JoinPoint.StaticPart syncJoinPoint;
    public static JoinPoint.StaticPart paramsJoinPoint;
    public static JoinPoint.StaticPart lookupJoinPoint;
    public static JoinPoint.StaticPart auxiliaryJoinPoint;
    public static JoinPoint.StaticPart fallbackJoinPoint;
    public final GifshowActivity activity;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeContext;
    public final WebView webView;
    /**
     * Every handler logs under this one event key, so the jsBridgeName field in the payload is the
     * only thing that tells the calls apart.
     */
    private static final String JSBRIDGE_TIMECOST_EVENT = "kwai_webview_jsbridge_timecost_event";
    /**
     * When false, a call runs only if CommonHelper.checkEditIdentity accepts the bridge, the
     * whitelist and the call's name. When true, that check is skipped entirely.
     */
    public boolean enabled;

    /**
     * Runs TopRightSecondButtonFunction on the page's payload str and logs how long it took. The
     * enabled and whitelist rule applies only when invocationTarget is a WebViewJsBridge; for any
     * other target the handler runs with no check. The check reads the enabled flag of
     * invocationTarget, but the handler is always built from aWebViewJsBridge's activity and
     * webView.
     */
    public static final void setTopRightSecondBtnExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        // invocationName is both the key checked against the whitelist and the jsBridgeName
        // written to the log, so what is allowed and what is reported always use the same name.
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                // The whitelist is fetched from SingletonRegistry on every call that reaches here,
                // and only while enabled is false. A refused call returns before any handler is
                // built, so nothing runs and nothing is logged.
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // elapsedRealtime is monotonic and keeps counting through deep sleep, so a
                // wall-clock change during the call cannot make the duration negative or inflated.
                // The start is read before the handler is constructed, so durationMs covers
                // construction plus the synchronous part of dispatch. Work that dispatch hands to
                // another thread is not counted.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new TopRightSecondButtonFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                // If nowMs is 5000 and the later reading is 5012, durationMs is 12, and the event
                // carries "duration" 12 and "jsBridgeName" set to invocationName.
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                // This return keeps control from falling into the block below, which would build
                // and dispatch a second handler for the same call.
                return;
            } catch (Throwable th) {
                // Any Throwable from the handler, the JSON or the logger ends the call here. A
                // failed call therefore leaves no time-cost event and is not run again by the
                // block below.
                return;
            }
        }
        // Reached only when invocationTarget is not a WebViewJsBridge. It does the same timing and
        // logging with no enabled or whitelist check.
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new TopRightSecondButtonFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as setTopRightSecondBtnExecution$aop, but runs
     * QueryFunction. Unlike the top-right button handler, QueryFunction also receives the bridge
     * itself.
     */
    public static final void queryExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new QueryFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                // Returning here on failure keeps the unchecked block below from dispatching
                // QueryFunction a second time.
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new QueryFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running UpdateFunction with the
     * bridge, activity and webView.
     */
    public static final void updateExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new UpdateFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new UpdateFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running CheckFunction with the
     * bridge, activity and webView.
     */
    public static final void checkExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new CheckFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CheckFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running NotifyFunction with the
     * bridge, activity and webView.
     */
    public static final void notifyExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new NotifyFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new NotifyFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running ReportFunction with the
     * bridge, activity and webView.
     */
    public static final void reportExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new ReportFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ReportFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running RequestFunction with the
     * bridge, activity and webView.
     */
    public static final void requestExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new RequestFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new RequestFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running FetchFunction with the
     * bridge, activity and webView.
     */
    public static final void fetchExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new FetchFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new FetchFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running ToggleFunction with the
     * bridge, activity and webView.
     */
    public static final void toggleExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new ToggleFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ToggleFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running SelectFunction. Like the
     * top-right button handler, it gets only the activity and webView, not the bridge.
     */
    public static final void selectExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // Timing starts before SelectFunction is constructed, so its constructor cost is
                // part of the logged duration.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new SelectFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SelectFunction(aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running RefreshFunction with the
     * bridge, activity and webView.
     */
    public static final void refreshExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new RefreshFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new RefreshFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running SyncFunction with the bridge,
     * activity and webView.
     */
    public static final void syncExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new SyncFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new SyncFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running ParamsFunction. It is the
     * only handler that gets str twice: once at construction and again in dispatch, so both see
     * the same payload.
     */
    public static final void paramsExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                // The duration covers ParamsFunction's constructor as well, which also receives
                // str.
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new ParamsFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView, str)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ParamsFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView, str)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Same gating, timing and logging as the other handlers, running LookupFunction with the
     * bridge, activity and webView.
     */
    public static final void lookupExecution$aop(WebViewJsBridge aWebViewJsBridge, String str, JoinPoint ajc$this) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint methodInvocation = (ProceedingJoinPoint) ajc$this;
        String invocationName = ((MethodSignature) methodInvocation.getSignature()).getName();
        Object invocationTarget = methodInvocation.getTarget();
        if (invocationTarget instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) invocationTarget;
            if (!bridge.enabled) {
                if (!CommonHelper.checkEditIdentity(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), invocationName)) {
                    return;
                }
            }
            try {
                JSONObject json = new JSONObject();
                long nowMs = SystemClock.elapsedRealtime();
                ((JsBridgeHandler) new LookupFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
                long durationMs = SystemClock.elapsedRealtime() - nowMs;
                json.put("duration", durationMs);
                json.put("jsBridgeName", invocationName);
                ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
                return;
            } catch (Throwable th) {
                // A failed LookupFunction call ends here with no event logged, the same as every
                // other handler in this class.
                return;
            }
        }
        try {
            JSONObject json = new JSONObject();
            long nowMs = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new LookupFunction(aWebViewJsBridge, aWebViewJsBridge.activity, aWebViewJsBridge.webView)).dispatch(str);
            long durationMs = SystemClock.elapsedRealtime() - nowMs;
            json.put("duration", durationMs);
            json.put("jsBridgeName", invocationName);
            ClientLogger.logEvent(JSBRIDGE_TIMECOST_EVENT, json.toString());
        } catch (Throwable th) {
        }
    }
}
