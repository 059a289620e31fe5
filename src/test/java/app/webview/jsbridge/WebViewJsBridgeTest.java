package app.webview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import app.config.RemoteConfig;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewJsBridgeTest {
    private WebView open(String url) {
        RemoteConfig.put("jsBridgeHosts", "m.example.com");
        KwaiWebViewActivity activity = Robolectric.buildActivity(KwaiWebViewActivity.class,
                KwaiWebViewActivity.intentBuilder(RuntimeEnvironment.getApplication(), url).build()).setup().get();
        return activity.webViewFragment.getWebView();
    }

    @Test
    public void pageCallReachesItsHandlerAndAnswers() {
        WebView webView = open("https://m.example.com/event");
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai");
        bridge.showToast("{\"text\":\"hello\",\"callback\":\"onToast\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals("onToast({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pageOffTheWhitelistIsNotAnswered() {
        WebView webView = open("https://elsewhere.test/event");
        ((WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai")).showToast("{\"text\":\"hello\",\"callback\":\"onToast\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
