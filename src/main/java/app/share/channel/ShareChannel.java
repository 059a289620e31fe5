package app.share.channel;

/** The channels a share can go out to. */
public enum ShareChannel {
    WECHAT("wechat"), MOMENTS("wechatMoments"), QQ("qq"), QZONE("qzone"), WEIBO("weibo"),
    MESSAGE("message"), COPY_LINK("copyLink");

    public final String channelId;

    ShareChannel(String channelId) {
        this.channelId = channelId;
    }
}
