package app.core.gateway.pay.provider;

/* Stand-in for the payment SDK (gateway pay): the "union_pay" pay provider; it pays nothing here. */

import android.app.Activity;

import app.core.gateway.pay.PayProvider;

public class UnionPayProvider implements PayProvider {
    public final Activity activity;

    public UnionPayProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "union_pay";
    }
}
