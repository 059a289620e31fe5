package app.webview.jsbridge;
import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.common.web.bridge.host.BridgeContext;
import app.helper.CommonHelper;
import app.main.feature.bridge.callback.BridgeCallback;
import app.log.ClientLogger;
import kwai.jsbridge.JsBridgeWhitelist;
import app.singleton.SingletonRegistry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.json.JSONObject;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Every execution method below keeps the same order: the invocation hook, then the whitelist gate,
 * then dispatch, then a timing event. Keep this order when adding one, so that a rejected call
 * never builds a handler or logs a timing event.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart isLoginJoinPoint;
    public static JoinPoint.StaticPart launchAppByNameJoinPoint;
    public static JoinPoint.StaticPart previewImagesJoinPoint;
    public static JoinPoint.StaticPart onJoinPoint;
    public static JoinPoint.StaticPart logoutJoinPoint;
    public static JoinPoint.StaticPart shareH5PageJoinPoint;
    public static JoinPoint.StaticPart kgPageDidShowedJoinPoint;
    public static JoinPoint.StaticPart offJoinPoint;
    public static JoinPoint.StaticPart expTagTransListJoinPoint;
    public static JoinPoint.StaticPart scanCodeJoinPoint;
    public static JoinPoint.StaticPart installedAppVersionJoinPoint;
    public static JoinPoint.StaticPart emitJoinPoint;
    public static JoinPoint.StaticPart articleContentJoinPoint;
    public static JoinPoint.StaticPart deviceInfoJoinPoint;
    public static JoinPoint.StaticPart launchAppJoinPoint;
    public static JoinPoint.StaticPart publishWorksJoinPoint;
    public static JoinPoint.StaticPart invokeWebQRCodeJoinPoint;
    public final GifshowActivity activity;
    public final WebView webView;
    public BridgeCallback bridgeHelper;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeHost;
    /**
     * When false, every bridge call must pass the JsBridgeWhitelist check by method name before it
     * is dispatched. When true, the check is skipped entirely.
     */
    public boolean enabled;

    /**
     * Runs the "on" bridge call: gates it, passes param unchanged to OnHandler, and logs how long
     * the dispatch took.
     */
    public static final void onExecution(
            WebViewJsBridge self,
            String param,
            JoinPoint joinPoint) {
        // Runs before the gate, so it fires for calls that are later rejected as well.
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        // This one name feeds both the whitelist check and the logged jsBridgeName, so a rejected
        // name and a logged name can never differ.
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        // If the object is not a WebViewJsBridge, no gate applies and the call goes straight on to
        // dispatch.
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                // The whitelist is fetched from SingletonRegistry on every call rather than
                // cached, so a replaced registry entry takes effect at once.
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    // A rejected call returns silently: no handler is built, no timing event is
                    // logged and nothing is thrown to the caller.
                    return;
                }
            }
        }
        try {
            // Everything from here on sits in one catch of Throwable, so a failing handler can
            // never propagate out of the bridge call.
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            OnHandler bridgeHandler = new OnHandler(self, self.activity, self.webView);
            // If dispatch throws, the code jumps straight to the catch below and no timing event
            // is logged for that call.
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so the duration is not affected by wall-clock changes.
            // For example, a start of 120000 ms and an end of 120045 ms give 45.
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            // Every execution method logs under this same event name, with jsBridgeName telling
            // the bridge calls apart.
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to LogoutHandler.
     */
    public static final void logoutExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            LogoutHandler bridgeHandler = new LogoutHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ShareH5PageHandler.
     */
    public static final void shareH5PageExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ShareH5PageHandler bridgeHandler = new ShareH5PageHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to KgPageDidShowedHandler.
     */
    public static final void kgPageDidShowedExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            KgPageDidShowedHandler bridgeHandler = new KgPageDidShowedHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Unlike the others, this builds no handler; it hands param straight to bridgeHost.off.
     */
    public static final void offExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // This inner catch lets the timing event still be logged when off fails with an
            // Exception. An Error skips it and reaches the outer catch, and then nothing is
            // logged.
            try {
                self.bridgeHost.off(param);
            } catch (Exception e) {
                // The failure is reported here instead of being dropped, as the outer catch would
                // do.
                ExceptionHandler.handleCaughtException(e);
            }

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution. ExpTagTransListHandler is the only handler that also
     * receives param in its constructor.
     */
    public static final void expTagTransListPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ExpTagTransListHandler bridgeHandler = new ExpTagTransListHandler(self, self.activity, self.webView, param);
            // param reaches the handler twice, once at construction and once here; both are the
            // same string.
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ScanCodeHandler.
     */
    public static final void scanCodeExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ScanCodeHandler bridgeHandler = new ScanCodeHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to InstalledAppVersionHandler.
     */
    public static final void installedAppVersionExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            InstalledAppVersionHandler bridgeHandler = new InstalledAppVersionHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to EmitHandler.
     */
    public static final void emitExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            EmitHandler bridgeHandler = new EmitHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to ArticleContentHandler.
     */
    public static final void articleContentPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            ArticleContentHandler bridgeHandler = new ArticleContentHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to DeviceInfoHandler.
     */
    public static final void deviceInfoPoint(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            DeviceInfoHandler bridgeHandler = new DeviceInfoHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to LaunchAppHandler.
     */
    public static final void launchAppExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            LaunchAppHandler bridgeHandler = new LaunchAppHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * Same gate and timing as onExecution; dispatch goes to PublishWorksHandler.
     */
    public static final void publishWorksExecution(WebViewJsBridge self, String param, JoinPoint joinPoint) {
        BridgeInvocationHook.onInvoke();
        // 检查权限
        ProceedingJoinPoint methodInvocation = (ProceedingJoinPoint) joinPoint;
        String method = ((MethodSignature) methodInvocation.getSignature()).getName();

        Object object = methodInvocation.getTarget();
        if (object instanceof WebViewJsBridge) {
            WebViewJsBridge webViewJsBridge = (WebViewJsBridge) object;
            // 未启用时，方法名必须通过权限检查
            if (!webViewJsBridge.enabled) {
                if (!CommonHelper.checkEditIdentity(webViewJsBridge, SingletonRegistry.get(JsBridgeWhitelist.class), method)) {
                    return;
                }
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();

            //开始时间
            long startTime = SystemClock.elapsedRealtime();

            // 创建处理逻辑
            PublishWorksHandler bridgeHandler = new PublishWorksHandler(self, self.activity, self.webView);
            bridgeHandler.dispatch(param);

            // 结束时间
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            jsonObject.put("duration", duration);
            jsonObject.put("jsBridgeName", method);
            ClientLogger.logCustomEvent("kwai_webview_jsbridge_timecost_event", jsonObject.toString());
        } catch (Throwable e) {
            // 忽略异常
        }
    }
}
