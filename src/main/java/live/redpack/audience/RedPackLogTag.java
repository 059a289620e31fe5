package live.redpack.audience;

/**
 * The log tags of the audience's red packets.
 */
public final class RedPackLogTag {
    public static final String MANAGER = "AudienceRedPackManager";

    private RedPackLogTag() {
    }
}
