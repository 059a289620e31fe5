package app.share.util;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.Collections;
import java.util.Map;

/**
 * The extra share parameters a feed carries for this session only.
 */
public final class ShareParamsUtil {
    public static final String KEY_EXT_PARAMS = "share_ext_params";

    private ShareParamsUtil() {
    }

    public static Map<String, String> getExtTransientParams(BaseFeed feed) {
        Map<String, String> params = feed.getExtra(KEY_EXT_PARAMS);
        return params != null ? params : Collections.emptyMap();
    }
}
