package live.redpack.audience;

/**
 * The log tags of the audience's red packets.
 */
public final class RedPackLogTag {
    public static final String MANAGER = "AudienceRedPackManager";
    /** The viewers' own red packets. */
    public static final app.feed.biz.BizInfo LIVE_FELLOW_RED_PACKET = () -> "LiveFellowRedPacket";

    private RedPackLogTag() {
    }
}
