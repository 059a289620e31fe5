package app.webview.jsbridge;

import android.os.SystemClock;

import android.webkit.WebView;
import com.smile.gifhow.annotation.jsinject.JsInject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.bridge.callback.BridgeCallback;
import kwai.jsbridge.JsBridgeWhitelist;
import app.log.ClientLogger;
import platform.webview.BridgeContext;

import org.aspectj.lang.JoinPoint;

import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;

import org.json.JSONObject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

@JsInject
public final class WebViewJsBridge implements RequestFactory {
    public static JoinPoint.StaticPart appointGameExecution;
    public static JoinPoint.StaticPart appointGameToCalendarExecution;
    public static JoinPoint.StaticPart changeEventForCalendarExecution;
    public static JoinPoint.StaticPart clipBoardPoint;
    public static JoinPoint.StaticPart downloadProgressExecution;
    public static JoinPoint.StaticPart enterGroupChatExecution;
    public static JoinPoint.StaticPart exitWebViewExecution;
    public static JoinPoint.StaticPart getSidTokenExecution;
    public static JoinPoint.StaticPart bridgeJoinPoint;
    public static JoinPoint.StaticPart webViewJoinPoint;
    public static JoinPoint.StaticPart loadUrlOnNewPageExecution;
    public static JoinPoint.StaticPart popBackExecution;
    public static JoinPoint.StaticPart setClipBoardExecution;
    public static JoinPoint.StaticPart setShareTokenToClipBoardExecution;
    public static JoinPoint.StaticPart showDialogExecution;
    public static JoinPoint.StaticPart showToastExecution;
    public BridgeCallback bridgeHelper;
    public boolean enabled;
    public WebViewFragment.Callback fragmentCallback;
    public final BridgeContext bridgeHost;

    public final GifshowActivity activity;
    public final WebView webView;

    // Runs the bridge handler when the call is allowed and logs how long it took.
    public static final void invokeTimedAppointGame(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new AppointGameHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new AppointGameHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedAppointGameToCalendar(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new AppointGameToCalendarHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new AppointGameToCalendarHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedChangeEventForCalendar(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ChangeEventForCalendarHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ChangeEventForCalendarHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedDownloadProgress(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new DownloadProgressHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new DownloadProgressHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedEnterGroupChat(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new EnterGroupChatHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new EnterGroupChatHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedExitWebView(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ExitWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ExitWebViewHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedGetSidToken(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new GetSidTokenHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new GetSidTokenHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedLoadUrlOnNewPage(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new LoadUrlOnNewPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new LoadUrlOnNewPageHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedPopBack(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new PopBackHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new PopBackHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedSetClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new SetClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new SetClipBoardHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedSetShareTokenToClipBoard(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new SetShareTokenToClipBoardHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new SetShareTokenToClipBoardHandler(bridge, bridge.activity, bridge.webView, params).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedShowDialog(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ShowDialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ShowDialogHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }

    public static final void invokeTimedShowToast(WebViewJsBridge bridge, String params, JoinPoint invocation) {
        JsBridgeTimeCostAspect.aspectOf();
        String name = ((MethodSignature) ((ProceedingJoinPoint) invocation).getSignature()).getName();
        Object target = ((ProceedingJoinPoint) invocation).getTarget();
        if (!(target instanceof WebViewJsBridge)) {
            try {
                JSONObject jSONObject = new JSONObject();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new ShowToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                jSONObject.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime);
                jSONObject.put("jsBridgeName", name);
                ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject.toString());
            } catch (Throwable unused) {
            }
        } else {
            WebViewJsBridge bridge2 = (WebViewJsBridge) target;
            if (bridge2.enabled || CommonHelper.checkEditIdentity(bridge2, SingletonRegistry.get(JsBridgeWhitelist.class), name)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    new ShowToastHandler(bridge, bridge.activity, bridge.webView).dispatch(params);
                    jSONObject2.put("duration", SystemClock.elapsedRealtime() - elapsedRealtime2);
                    jSONObject2.put("jsBridgeName", name);
                    ClientLogger.logEvent("kwai_webview_jsbridge_timecost_event", jSONObject2.toString());
                } catch (Throwable unused2) {
                }
            }
        }
    }
}
