package app.core.gateway.pay.provider;

/* Stand-in for the payment SDK (gateway pay): the "alipay" pay provider; it pays nothing here. */

import android.app.Activity;

import app.core.gateway.pay.PayProvider;

public class AlipayProvider implements PayProvider {
    public final Activity activity;

    public AlipayProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "alipay";
    }
}
