package app.core.gateway.pay.auth;

/* Stand-in for the payment SDK (gateway pay): the "wechat" account binding; it binds nothing here. */

import com.yxcorp.gateway.pay.activity.BaseActivity;

public class WechatAuthProvider implements AuthProvider {
    public final BaseActivity activity;

    public WechatAuthProvider(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "wechat";
    }
}
