package com.yxcorp.gateway.pay.api;

/* Stand-in for the payment SDK (gateway pay): the payment manager. No payment is ever made here:
 * its pay page answers unpaid (error code 412) unless a test's own call set a result. */

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gateway.pay.activity.PayWebViewActivity;

import app.middleware.framework.params.KwaiInitParams;
import app.middleware.logger.azeroth.init.InitCommonParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManager {
    /** The code a pay page ends with when nothing was paid. */
    public static final int UNPAID = 412;
    private static final PayManager INSTANCE = new PayManager();

    private int payResultCode = UNPAID;
    private final Map<String, String> extraUrlParams = new HashMap<>();
    private final List<String> extraCookieList = new ArrayList<>();
    private final InitCommonParams initCommonParams = new KwaiInitParams();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /** Only a test sets the code the next pay pages end with (0 is paid). */
    public void setPayResultCodeForTest(int code) {
        payResultCode = code;
    }

    public int getPayResultCode() {
        return payResultCode;
    }

    /** The pay page for the address; it ends with the current pay result code. */
    public Intent buildPayWebViewIntent(Activity activity, String url, boolean fullScreen) {
        return new Intent(activity, PayWebViewActivity.class).putExtra("url", url).putExtra("fullscreen", fullScreen);
    }

    /** A withdrawal opens the same pay page. */
    public void withdraw(Activity activity, String url) {
        activity.startActivity(buildPayWebViewIntent(activity, url, false));
    }

    public boolean isEnableLogger() {
        return false;
    }

    public boolean isDebug() {
        return false;
    }

    public String getServiceId() {
        return "kspay";
    }

    public Map<String, String> getExtraUrlParams() {
        return extraUrlParams;
    }

    public List<String> getExtraCookieList() {
        return extraCookieList;
    }

    /** The pay pages' own addresses: those of the pay host. */
    public boolean isKwaiUrl(String url) {
        return url != null && android.net.Uri.parse(url).getHost() != null && android.net.Uri.parse(url).getHost().endsWith("pay.example");
    }

    public InitCommonParams getInitCommonParams() {
        return initCommonParams;
    }

    public String getLatitude() {
        return "0";
    }

    public String getLongitude() {
        return "0";
    }
}
