package app.share;

/** One channel of a share panel: its platform and the code its links carry. */
public class ShareOption {
    public final String platform;
    public final String channelCode;
    /** The link shared there, once known. */
    public String url;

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

    public String getPlatformName() {
        return platform;
    }

    public String getChannel() {
        return platform;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /** Shares carry no watermark here. */
    public boolean getAddWatermark() {
        return false;
    }

    public String getUrl() {
        return url;
    }
}
