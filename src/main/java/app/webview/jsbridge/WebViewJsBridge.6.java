package app.webview.jsbridge;

import android.content.Intent;
import android.os.SystemClock;
import androidx.annotation.Nullable;

import android.webkit.WebView;
import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.work.Task;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment$c;
import com.yxcorp.gifshow.webview.bridge.invoker.GameAppointWithCalenderJsInvoker;

import app.core.main.web.callback.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.core.main.webview.bridge.model.BridgeResponse;
import app.core.main.webview.bridge.model.BridgeResult;
import app.core.main.webview.bridge.model.SnapshotResult;
import app.core.main.webview.jsbridge.invoker.CalendarHandler;
import app.log.ClientLogger;
import app.utility.StringUtils2;
import app.core.utility.Logger;
import biz.util.FileUtil;
import app.singleton.SingletonRegistry;
import app.plugin.PluginManager;
import app.executor.WorkExecutors;
import app.platform.web.api.context.BridgeContext;
import app.helper.CommonHelper;
import app.util.CommonUtils;

import java.io.File;

import org.aspectj.lang.JoinPoint;

import org.json.JSONObject;
import io.reactivex.ObservableEmitter;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

// JavaScript bridge of the web view. The invokeTimed* methods skip a bridge call the page
// has no permission for, run it otherwise and report how long it took.
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart viewportResizeJoinPoint;
    public static JoinPoint.StaticPart contactsListJoinPoint;
    public static JoinPoint.StaticPart toastJoinPoint;
    public static JoinPoint.StaticPart closeOrNavigateJoinPoint;
    public static JoinPoint.StaticPart scrollEventJoinPoint;
    public static JoinPoint.StaticPart gameAppointmentJoinPoint;
    public static JoinPoint.StaticPart abTestJoinPoint;
    public static String bridgeName;
    public static JoinPoint.StaticPart dismissDialogJoinPoint;
    public static JoinPoint.StaticPart orientationJoinPoint;
    public final GifshowActivity activity;
    public BridgeCallback bridgeHelper;
    public final BridgeContext bridgeHost;
    @Nullable
    public BridgeDelegate callback;
    public boolean enabled;
    public WebViewFragment$c fragmentCallback;
    public boolean handled;
    public final WebView webView;

    public static final void openFlutterPage2(WebViewJsBridge webViewJsBridge, String url) {
        Logger.d("openFlutterPage", "" + url);
        new OpenFlutterPageHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView).dispatch(url);
    }

    public static final void invokeTimedWithArg(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            // unless the flag is set, the whitelist has to allow this bridge for the page
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new OrientationHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
            // a failed bridge call is not reported
        }
    }

    public static final void invokeTimedNoArg(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new DismissDialogHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static void respondSuccess(JsBridgeHandler jsBridgeHandler, BridgeResult dataResult, String str) {
        jsBridgeHandler.sendResult(dataResult.callback, BridgeResponse.ofSuccess(str));
    }

    public static void handleExitResult(JsBridgeHandler jsBridgeHandler, String str, int i, int i2, Intent intent) {
        String stringExtraSafe;
        if (i == 16 && intent != null && !StringUtils2.isEmpty((CharSequence) (stringExtraSafe = CommonUtils.getStringExtraSafe(intent, "exit_data")))) {
            jsBridgeHandler.sendResult(str, stringExtraSafe);
        }
    }

    public static void installPlugin(String pluginName, ObservableEmitter emitter) throws Exception {
        PluginInstallListener listener = new PluginInstallListener(emitter);
        Task task = ((PluginManager) Dva.instance().getPluginInstallManager()).loadPlugin(pluginName);
        task.addListener(WorkExecutors.mainExecutor, listener);
    }

    public static final void invokeTimedViewportResize(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ViewportResizeHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedWebViewHeight(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new WebViewHeightHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedContactsList(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ContactsListHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static SnapshotResult createSnapshotResult(Intent intent) {
        SnapshotResult snapshot = new SnapshotResult();
        snapshot.mSnapshot = FileUtil.readFile(new File(intent.getStringExtra("snapshot")));
        return snapshot;
    }

    public static final void closeOrNavigate_aroundBody0(WebViewJsBridge webViewJsBridge, String str) {
        if (StringUtils2.isEmpty((CharSequence) str)) {
            BridgeDelegate closeCallback = webViewJsBridge.callback;
            if (closeCallback != null) {
                closeCallback.onClose(webViewJsBridge.activity);
            }
            return;
        }
        ((JsBridgeHandler) new CloseOrNavigateHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
    }

    public static final void invokeTimedCalendar(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new CalendarHandler(webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedAbTest(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new AbTestHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedToast(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ToastHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedClose(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            closeOrNavigate_aroundBody0(webViewJsBridge, str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedScrollEvent(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new ScrollEventHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedWithCalendar(WebViewJsBridge webViewJsBridge, String str, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new GameAppointWithCalenderJsInvoker(webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(str);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }

    public static final void invokeTimedLayoutRefresh(WebViewJsBridge webViewJsBridge, JoinPoint joinPoint) {
        JsBridgeTimeCostAspect.aspectOf();
        JoinPoint invocation = (ProceedingJoinPoint) joinPoint;
        String name = ((MethodSignature) invocation.getSignature()).getName();
        Object target = invocation.getTarget();
        if (target instanceof WebViewJsBridge) {
            WebViewJsBridge bridge = (WebViewJsBridge) target;
            if (!bridge.handled && !CommonHelper.checkParams(bridge, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                return;
            }
        }
        try {
            JSONObject event = new JSONObject();
            long startTime = SystemClock.elapsedRealtime();
            ((JsBridgeHandler) new LayoutRefreshHandler(webViewJsBridge, webViewJsBridge.activity, webViewJsBridge.webView)).dispatch(null);
            event.put("duration", SystemClock.elapsedRealtime() - startTime);
            event.put("jsBridgeName", name);
            ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", event.toString());
        } catch (Throwable th) {
        }
    }
}
