/*
 * Wraps the calls matched by the "method()" pointcut in AspectJ around advice. For WebViewJsBridge
 * targets, a call is skipped unless the bridge is enabled or the whitelist allows it. Allowed
 * calls run, and their elapsed time is logged together with the method name. The single aspect
 * instance is built in a static initializer, and aspectOf returns it or throws
 * NoAspectBoundException carrying the construction failure.
 */
package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import app.post.helper.v1.AppHelper;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.singleton.SingletonRegistry;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONObject;

@Aspect
public class JsBridgeTimeCostAspect {
    /**
     * Keeps whatever was thrown while the instance was built, so that aspectOf can attach it as
     * the cause.
     */
    public static Throwable initError;
    public static final JsBridgeTimeCostAspect instance;

    static {
        JsBridgeTimeCostAspect aspect = null;
        try {
            aspect = new JsBridgeTimeCostAspect();
        } catch (Throwable th) {
            initError = th;
        }
        instance = aspect;
    }

    public static WebView getWebView(WebViewJsBridge webViewJsBridge) {
        return webViewJsBridge.webView;
    }

    public static JsBridgeTimeCostAspect aspectOf() {
        JsBridgeTimeCostAspect jsBridgeTimeCostAspect = instance;
        if (jsBridgeTimeCostAspect != null) {
            return jsBridgeTimeCostAspect;
        }
        throw new NoAspectBoundException("com.yxcorp.gifshow.webview.bridge.JsInjectKwaiInteceptor", initError);
    }

    @Around("method()")
    public void timeJsBridgeCall(ProceedingJoinPoint methodInvocation) {
        // The intercepted method's name serves both as the bridge name for the whitelist check and
        // as the jsBridgeName in the log.
        String name = ((MethodSignature) ((JoinPoint) methodInvocation).getSignature()).getName();
        Object target = ((JoinPoint) methodInvocation).getThis();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) target;
            // Bridges that are neither enabled nor whitelisted for the page are not run
            if (!webViewJsBridge.enabled && !SingletonRegistry.get(JsBridgeWhitelist.class).allowsBridge(AppHelper.getWebViewUrl(webViewJsBridge.webView), name)) {
                return;
            }
        }
        // Exceptions from the logging are swallowed. If proceed throws, no event is
        // logged and the exception reaches the caller.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            methodInvocation.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
        try {
            JSONObject jSONObject = new JSONObject();
            String str = "duration";
            // Duration is the difference in elapsedRealtime milliseconds, so a start of 1000 and
            // an end of 1035 log 35.
            jSONObject.put(str, SystemClock.elapsedRealtime() - elapsedRealtime);
            jSONObject.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
        } catch (Throwable unused) {
        }
    }
}
