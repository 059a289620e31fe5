package com.yxcorp.gateway.pay.activity;

/* Stand-in for the payment SDK (gateway pay): its pay page. It loads nothing: it ends at once, with
 * the pay manager's result code as "errorCode" (unpaid unless a test set it). */

import android.content.Intent;
import android.os.Bundle;

import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gateway.pay.webview.PayWebView;

public class PayWebViewActivity extends BaseActivity {
    public PayWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new PayWebView(this);
        int code = PayManager.getInstance().getPayResultCode();
        setResult(code == 0 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("errorCode", code));
        finish();
    }
}
