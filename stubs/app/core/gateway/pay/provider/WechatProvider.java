package app.core.gateway.pay.provider;

/* Stand-in for the payment SDK (gateway pay): the "wechat" pay provider; it pays nothing here. */

import android.app.Activity;

import app.core.gateway.pay.PayProvider;

public class WechatProvider implements PayProvider {
    public final Activity activity;

    public WechatProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "wechat";
    }
}
