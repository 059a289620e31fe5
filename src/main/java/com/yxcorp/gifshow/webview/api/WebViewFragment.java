/*
 * Shows the address from the fragment's arguments in a KwaiWebView. That view is built in
 * onCreateView, with a WebViewJsBridge exposed to the page's script. onViewCreated checks the
 * address and reports onPageStarted to the Callback. It then installs a WebViewClient that passes
 * page finishes to the Callback and the PageCallback, and load errors to the ErrorCallback, and
 * finally starts the load. The missing-address error and onPageStarted read their listeners only
 * once, in onViewCreated. The client reads its listeners each time an event fires, so listeners
 * set later still hear finishes and errors.
 */
package com.yxcorp.gifshow.webview.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.yxcorp.gifshow.webview.view.KwaiWebView;

import app.common.web.bridge.host.BridgeContext;
import app.page.tab.BaseFragment;
import app.webview.jsbridge.WebViewJsBridge;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * A page that shows a web address (its arguments' "KEY_URL") in the app's web view, and tells
 * its callbacks when the page starts, finishes or fails to load.
 */
public class WebViewFragment extends BaseFragment {
    public static final String KEY_URL = "KEY_URL";

    /** Told of the web page's life, as the page's bridge sees it. */
    public interface Callback {
        default void onPageStarted(WebView webView, String url) {
        }

        default void onPageFinished(WebView webView, String url) {
        }
    }

    /** Told when the page has loaded. */
    public interface PageCallback {
        void onPageFinished(String url);
    }

    /** Told when the page fails to load. */
    public interface ErrorCallback {
        void onError(int errorCode, String description, String url);
    }

    public KwaiWebView webView;
    public Callback callback;
    private PageCallback pageCallback;
    private ErrorCallback errorCallback;

    /**
     * The address may be null; onViewCreated then reports an error instead of loading.
     */
    public static WebViewFragment create(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getUrl() {
        // A fragment built without create has no arguments and gets null here.
        return getArguments() != null ? getArguments().getString(KEY_URL) : null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPageCallback(PageCallback callback) {
        pageCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public KwaiWebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new web view is made each time the fragment's view is created, replacing the one held
        // before.
        webView = new KwaiWebView(inflater.getContext());
        // the page calls the app through the bridge, as the script object "Kwai"
        webView.addJavascriptInterface(new WebViewJsBridge((GifshowActivity) getActivity(), webView, new BridgeContext(webView), null), "Kwai");
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getUrl();
        // With no address, only the ErrorCallback hears about it, with code -1 and "no url". No
        // client is set and nothing loads.
        if (url == null || url.isEmpty()) {
            if (errorCallback != null) {
                errorCallback.onError(-1, "no url", url);
            }
            return;
        }
        if (callback != null) {
            // Called here once, before loadUrl and with the requested address, not from the web
            // view's own page-start event.
            callback.onPageStarted(webView, url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                if (callback != null) {
                    callback.onPageFinished(view, finishedUrl);
                }
                if (pageCallback != null) {
                    pageCallback.onPageFinished(finishedUrl);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCallback != null) {
                    errorCallback.onError(errorCode, description, failingUrl);
                }
            }
        });
        // Loading starts only after the client is set, so the first page's finish and errors reach
        // the listeners.
        webView.loadUrl(url);
    }
}
