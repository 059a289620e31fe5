/*
 * Logs a failed page load of the web card with its description and URL, then flags the presenter's
 * current controller as having a page error.
 */
package ad.detail.webpop;

import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.core.utility.Logger;

/** Marks the card's page failed. */
public class WebCardErrorCallback implements WebViewFragment.ErrorCallback {
    private final AdWebCardPresenter presenter;

    public WebCardErrorCallback(AdWebCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String description, String url) {
        Logger.error("AdWebCardPresenter", description + " " + url);
        // With no controller yet, the error is only logged.
        if (presenter.webCardController != null) {
            presenter.webCardController.pageError = true;
        }
    }
}
