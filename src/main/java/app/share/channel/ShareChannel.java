package app.share.channel;

import app.runtime.AppConfig;

/** A channel a share goes out to (wechat, wechatMoments, qq, qzone, ...), sharing a T. */
public abstract class ShareChannel<T> {
    public final String channelId;

    /** The channels' settings: the code of the app's install channel that share links carry. */
    public static final Companion Companion = new Companion();

    protected ShareChannel(String channelId) {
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
