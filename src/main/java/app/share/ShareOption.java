package app.share;

/** One channel of a share panel: its platform and the code its links carry. */
public class ShareOption {
    public final String platform;
    public final String channelCode;

    public ShareOption(String platform, String channelCode) {
        this.platform = platform;
        this.channelCode = channelCode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformId() {
        return platform;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
