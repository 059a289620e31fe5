package app.share.log;

import java.util.Arrays;
import java.util.List;

/**
 * The share log's numbers for a share's channel and method names (0 when unknown).
 */
public class ShareLogConverter {
    static final List<String> PLATFORMS = Arrays.asList("wechat", "wechat_moment", "qq", "qzone", "weibo", "copylink", "im");
    static final List<String> SHARE_TYPES = Arrays.asList("card", "picture", "mini_program", "link", "token");

    public static int toPlatform(String channel) {
        return channel == null ? 0 : PLATFORMS.indexOf(channel.toLowerCase()) + 1;
    }

    public static int toShareType(String method) {
        return method == null ? 0 : SHARE_TYPES.indexOf(method.toLowerCase()) + 1;
    }
}
