package app.share.channel;

import app.runtime.AppConfig;

/** The channels a share can go out to. */
public enum ShareChannel {
    WECHAT("wechat"), MOMENTS("wechatMoments"), QQ("qq"), QZONE("qzone"), WEIBO("weibo"),
    MESSAGE("message"), COPY_LINK("copyLink");

    public final String channelId;

    /** The channels' settings: the code of the app's install channel that share links carry. */
    public static final Companion Companion = new Companion();

    ShareChannel(String channelId) {
        this.channelId = channelId;
    }

    public static final class Companion {
        public static final ChannelConfig config = new ChannelConfig();
    }

    public static final class ChannelConfig {
        public String getChannelCode() {
            return AppConfig.sChannel;
        }
    }
}
