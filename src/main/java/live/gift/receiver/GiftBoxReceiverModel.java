package live.gift.receiver;

/**
 * Who the gift box's gifts go to: the anchor, or, for a voice party's audience, a guest.
 */
public class GiftBoxReceiverModel {
    public boolean voicePartyAudience;
    public final GiftBoxReceiver receiver = () -> voicePartyAudience;

    public interface GiftBoxReceiver {
        boolean isVoicePartyAudience();
    }
}
