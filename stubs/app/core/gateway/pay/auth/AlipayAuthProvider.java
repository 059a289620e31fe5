package app.core.gateway.pay.auth;

/* Stand-in for the payment SDK (gateway pay): the "alipay" account binding; it binds nothing here. */

import com.yxcorp.gateway.pay.activity.BaseActivity;

public class AlipayAuthProvider implements AuthProvider {
    public final BaseActivity activity;

    public AlipayAuthProvider(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "alipay";
    }
}
