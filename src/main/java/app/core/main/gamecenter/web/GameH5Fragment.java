package app.core.main.gamecenter.web;

import com.yxcorp.gifshow.webview.api.WebViewFragment;

/**
 * A game center tab that is a web page (its "KEY_URL" argument).
 */
public class GameH5Fragment extends WebViewFragment {
}
