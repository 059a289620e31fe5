package com.yxcorp.gateway.pay.webview;

/* Stand-in for the payment SDK (gateway pay): its pay page's web view. */

import android.content.Context;
import android.webkit.WebView;

public class PayWebView extends WebView {
    public PayWebView(Context context) {
        super(context);
    }
}
