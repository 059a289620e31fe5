package app.core.gateway.pay.provider;

/* Stand-in for the payment SDK (gateway pay): the "kscoin" pay provider; it pays nothing here. */

import android.app.Activity;

import app.core.gateway.pay.PayProvider;

public class KscoinProvider implements PayProvider {
    public final Activity activity;

    public KscoinProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "kscoin";
    }
}
