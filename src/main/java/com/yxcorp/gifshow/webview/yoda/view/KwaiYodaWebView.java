package com.yxcorp.gifshow.webview.yoda.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.webview.view.KwaiWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of the app's web container pages: it also keeps, by the class name of each bridge
 * object added to it, the tag of the page that object serves, so bridge calls can be reported.
 */
public class KwaiYodaWebView extends KwaiWebView {
    public final Map<String, String> bridgePageTags = new HashMap<>();

    public KwaiYodaWebView(Context context) {
        super(context);
    }

    public KwaiYodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
