package biz.web.policy;

import android.net.Uri;

/** A commercial web page's rule for leaving it: only to the white list's hosts. */
public class WhiteListPolicy {
    public static boolean allows(WhiteListPolicyModel model, String url) {
        if (model == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String white : model.mJumpOutWhiteUrlSet) {
            if (url.startsWith(white) || (host != null && host.equals(Uri.parse(white).getHost()))) {
                return true;
            }
        }
        return false;
    }
}
