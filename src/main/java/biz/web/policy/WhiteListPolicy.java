package biz.web.policy;

import android.net.Uri;
import android.text.TextUtils;

/** A commercial web page's rule for leaving it: only to the white list's hosts. */
public class WhiteListPolicy {
    public static boolean allows(WhiteListPolicyModel model, String url) {
        if (model == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String white : model.mJumpOutWhiteUrlSet) {
            String whiteHost = Uri.parse(white).getHost();
            if (TextUtils.isEmpty(whiteHost) ? url.startsWith(white) : whiteHost.equals(host)) {
                return true;
            }
        }
        return false;
    }
}
