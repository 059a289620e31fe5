package sdk.share.platform.wechat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share SDK's platform of the WeChat moments (another app, not on this machine): it is not
 * installed, and keeps the shares it was handed.
 */
public class WechatMomentsPlatform implements sdk.share.platform.SharePlatform {
    public final List<Object> shared = new ArrayList<>();

    public boolean isAvailable() {
        return false;
    }

    public void share(Object request) {
        shared.add(request);
    }
}
