package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.bridge.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import app.webview.host.BridgeContext;

import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * JS bridge whose calls each go through a static invokeTimedCall wrapper. Every wrapper runs the
 * same steps in the same order: initialize, gate on enabled and the whitelist, dispatch to one
 * handler, then log how long that took.
 */
@JsInject
public final class WebViewJsBridge implements JsBridgeApi {
	public static JoinPoint.StaticPart timedCallAJoinPoint;
	public static JoinPoint.StaticPart timedCallCJoinPoint;
	public static JoinPoint.StaticPart timedCallGJoinPoint;
	public static JoinPoint.StaticPart timedCallKJoinPoint;
	public static JoinPoint.StaticPart timedCallDJoinPoint;
	public static JoinPoint.StaticPart timedCallHJoinPoint;
	public static JoinPoint.StaticPart timedCallLJoinPoint;
	public static JoinPoint.StaticPart timedCallEJoinPoint;
	public static JoinPoint.StaticPart timedCallIJoinPoint;
	public static JoinPoint.StaticPart timedCallMJoinPoint;
	public static JoinPoint.StaticPart timedCallJoinPoint;
	/**
	 * The activity and WebView are final and handed to every handler, so all handlers act on the
	 * same page for the life of this bridge.
	 */
	public final GifshowActivity activity;
	public final WebView webView;
	public final BridgeContext bridgeHost;
	/**
	 * When false, the wrappers dispatch only names the whitelist accepts. The gate reads this
	 * field on the object from the join point, not on own1.
	 */
	public boolean enabled;
	public BridgeCallback bridgeHelper;
	public WebViewFragment.Callback fragmentCallback;

	/**
	 * Wrapper for TimedCallHandlerA. The other wrappers repeat this body step for step; only the
	 * handler class changes.
	 */
	public static final void invokeTimedCallA(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		// This runs before the gate, so even a rejected call triggers initialization.
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		// The same name is used for the whitelist check and as jsBridgeName in the log, so both
		// always agree.
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		// a bridge that is switched off only runs whitelisted calls
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			// Because of the && short-circuit, the whitelist singleton is fetched and checked only
			// when enabled is false.
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				// A rejected call returns silently: nothing is dispatched, no time event is
				// logged, and the caller gets no signal.
				return;
			}
		}
		String str = param;
		// JSONObject.put declares JSONException, so the puts must sit inside this try. Any
		// Throwable from the handler or the logger is dropped here. A failing dispatch therefore
		// logs no event and never reaches the caller.
		try {
			// elapsedRealtime is monotonic, so changes to the wall clock cannot skew the duration.
			long startTimeMills = SystemClock.elapsedRealtime();
			// The handler is built inside the timed window, so its construction counts toward the
			// duration.
			new TimedCallHandlerA(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			// The duration is in milliseconds. For example, a start of 5000 and an end of 5042
			// give 42.
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			// All wrappers share this event name; only jsBridgeName tells them apart in the log.
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same gate, timing and logging as invokeTimedCallA, dispatching to TimedCallHandlerB.
	 */
	public static final void invokeTimedCallB(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerB(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerC.
	 */
	public static final void invokeTimedCallC(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerC(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerD.
	 */
	public static final void invokeTimedCallD(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerD(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerE.
	 */
	public static final void invokeTimedCallE(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerE(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerF.
	 */
	public static final void invokeTimedCallF(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerF(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerG.
	 */
	public static final void invokeTimedCallG(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerG(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerH.
	 */
	public static final void invokeTimedCallH(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerH(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerI, whose constructor also
	 * takes the raw param.
	 */
	public static final void invokeTimedCallI(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			// Unlike the other handlers, this one receives param both at construction and in
			// dispatch.
			new TimedCallHandlerI(own1, own1.activity, own1.webView, param).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerJ.
	 */
	public static final void invokeTimedCallJ(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerJ(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerK.
	 */
	public static final void invokeTimedCallK(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerK(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerL.
	 */
	public static final void invokeTimedCallL(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerL(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}

	/**
	 * Same steps as invokeTimedCallA, dispatching to TimedCallHandlerM.
	 */
	public static final void invokeTimedCallM(WebViewJsBridge own1, String param,
	                                          JoinPoint joinPoint) {
		JsBridgeInitializer.ensureInitialized();
		JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
		JSONObject info = new JSONObject();
		String functionName = ((MethodSignature) invocation.getSignature()).getName();
		Object social = invocation.getTarget();
		if (social instanceof WebViewJsBridge) {
			WebViewJsBridge own2 = (WebViewJsBridge) social;
			if (!own2.enabled && !CommonHelper.checkEditIdentity(own2, SingletonRegistry.get(JsBridgeWhitelist.class),
					functionName)) {
				return;
			}
		}
		String str = param;
		try {
			long startTimeMills = SystemClock.elapsedRealtime();
			new TimedCallHandlerM(own1, own1.activity, own1.webView).dispatch(str);
			long endTimeMills = SystemClock.elapsedRealtime();
			info.put("duration", endTimeMills - startTimeMills);
			info.put("jsBridgeName", functionName);
			ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", info.toString());
		} catch (Throwable th) {
		}
	}
}
