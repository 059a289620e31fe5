package app.core.feature.browser.api.v1;

import android.webkit.WebView;

public final class WebViewUtils {
    private WebViewUtils() {
    }

    /**
     * The page a web view shows, or "" without a web view.
     */
    public static String getUrl(WebView webView) {
        String url = webView == null ? null : webView.getUrl();
        return url == null ? "" : url;
    }
}
