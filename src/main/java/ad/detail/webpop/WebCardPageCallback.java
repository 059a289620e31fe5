/*
 * When the card's page finishes loading, records the fragment's web view, the loaded flag and the
 * load time on the presenter's current controller.
 */
package ad.detail.webpop;

import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.utility.ThreadUtils;

/** Marks the card's page loaded, and takes its web view. */
public class WebCardPageCallback implements WebViewFragment.PageCallback {
    private final AdWebCardPresenter presenter;

    public WebCardPageCallback(AdWebCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageFinished(String url) {
        WebCardController controller = presenter.webCardController;
        if (controller != null) {
            controller.webView = controller.webViewFragment.getWebView();
            controller.pageLoaded = true;
            // StayTimer.getStartDuration reads a loadTime of 0 as never loaded.
            controller.stayTimer.loadTime = ThreadUtils.now();
        }
    }
}
