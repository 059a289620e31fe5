package com.yxcorp.gifshow.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view, on the platform web engine: pages load through it and call the app through
 * the JavaScript interfaces added to it.
 */
public class KwaiWebView extends WebView {
    public KwaiWebView(Context context) {
        super(context);
    }

    public KwaiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
