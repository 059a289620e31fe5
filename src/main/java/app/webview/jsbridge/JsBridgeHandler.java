/*
 * Handles one JavaScript bridge call in a generic way. dispatch stores the incoming string and,
 * for a KwaiYodaWebView, records the start time and the calling class and method. It then queues
 * the handler on the UI thread or a background thread, depending on a preference. parseArgs turns
 * the stored string into the subclass's type argument with Gson and passes it to onResult.
 * Subclasses answer through sendResult, which calls the JS function and, for a KwaiYodaWebView,
 * reports the call with a result code. The Activity and WebView are held only through weak
 * references.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import android.webkit.WebView;
import com.yxcorp.gifshow.webview.view.KwaiWebView;
import com.yxcorp.gifshow.webview.yoda.view.KwaiYodaWebView;

import app.serial.FeedGsonConfig;
import app.common.core.prefs.store.PreferenceHolder;
import app.base.webkit.report.WebReporter;
import app.post.helper.v1.AppHelper;
import app.utility.ThreadUtils;
import app.core.util.WeakRunnable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T must be a concrete class given directly by the immediate subclass, as in an anonymous `new
 * JsBridgeHandler<Foo>(...) {}`. parseArgs reads it from getGenericSuperclass, so a subclass of a
 * subclass, or a subclass that passes on a type variable, fails one of the casts.
 */
public abstract class JsBridgeHandler<T extends Serializable> extends WeakRunnable<Activity> {
    /**
     * Holds the raw string given to dispatch. parseArgs parses it as JSON of type T, and
     * sendResult includes it in the bridge report.
     */
    public String callbackId;
    public String callerMethodName;
    public String pageTag;
    /**
     * Set from elapsedRealtime in dispatch only when the WebView is a KwaiYodaWebView; otherwise
     * it stays 0.
     */
    public long startTime;
    public WeakReference<WebView> webViewRef;

    /**
     * Receives null when the stored string is null or empty, so implementations must accept a
     * missing argument.
     */
    @MainThread
    public abstract void onResult(T t);

    public JsBridgeHandler(Activity activity, WebView webView) {
        super(activity);
        this.webViewRef = new WeakReference<>(webView);
    }

    @Override
    public void parseArgs() {
        Serializable serializable;
        if (!TextUtils.isEmpty(this.callbackId)) {
            // The class passed to Gson is the first actual type argument of the generic
            // superclass, which is T.
            serializable = (Serializable) FeedGsonConfig.gson.fromJson(this.callbackId, ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
        } else {
            serializable = null;
        }
        onResult((T) serializable);
    }

    public void dispatch(String callbackId) {
        WebView webView = this.webViewRef.get();
        if (webView instanceof KwaiYodaWebView) {
            KwaiYodaWebView kwaiYodaWebView = (KwaiYodaWebView) webView;
            this.startTime = SystemClock.elapsedRealtime();
            // The frame at index 4, a fixed depth above this method, supplies the class name used
            // to look up the page tag and the method name reported later. With 4 or fewer frames,
            // both stay null.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length > 4) {
                this.pageTag = kwaiYodaWebView.bridgePageTags.get(stackTrace[4].getClassName());
                this.callerMethodName = stackTrace[4].getMethodName();
            }
        }
        this.callbackId = callbackId;
        // The preference defaults to true, so the handler runs on the UI thread unless it is
        // explicitly turned off.
        if (PreferenceHolder.prefs.getBoolean("EnableJsRunOnUiThread", true)) {
            ThreadUtils.runOnUiThread(this);
        } else {
            ThreadUtils.runInBackground(this);
        }
        if (!(this.webViewRef.get() instanceof KwaiWebView)) {
        }
    }

    /**
     * Does nothing when the Activity is gone or finishing, or when the WebView has been collected.
     * Reporting happens only after the JS call and only for a KwaiYodaWebView.
     */
    public void sendResult(String callbackName, Object result) {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            WebView webView = this.webViewRef.get();
            if (webView == null) {
                return;
            }
            AppHelper.callJsFunction(webView, callbackName, result);
            WebView currentWebView = this.webViewRef.get();
            if (currentWebView instanceof KwaiYodaWebView) {
                KwaiYodaWebView kwaiYodaWebView = (KwaiYodaWebView) currentWebView;
                String errorMsg = null;
                int resultCode;
                // Result code rules: error and plain results carry their own code. Any other
                // Serializable is serialized to JSON and its "result" field is read. For example,
                // {"result":2} gives 2, an object without the field gives 1, and a serialized
                // String such as "\"ok\"" throws JSONException and gives 1. Non-serializable
                // results give 1.
                if (result instanceof JsErrorResult) {
                    JsErrorResult jsErrorResult = (JsErrorResult) result;
                    resultCode = jsErrorResult.mResult;
                    errorMsg = jsErrorResult.mErrorMsg;
                } else if (result instanceof JsResult) {
                    resultCode = ((JsResult) result).mResult;
                } else if (result instanceof Serializable) {
                    String json = FeedGsonConfig.gson.toJson(result);
                    try {
                        resultCode = new JSONObject(json).optInt("result", 1);
                    } catch (JSONException unused) {
                        getClass().getSimpleName();
                        resultCode = 1;
                    }
                } else {
                    resultCode = 1;
                }
                WebReporter.reportBridgeCall(kwaiYodaWebView, this.startTime, this.pageTag, this.callerMethodName, this.callbackId, resultCode, errorMsg);
            }
        }
    }

    /**
     * Returns null once the Activity has been garbage collected.
     */
    public Activity getActivity() {
        return this.activityRef.get();
    }
}
