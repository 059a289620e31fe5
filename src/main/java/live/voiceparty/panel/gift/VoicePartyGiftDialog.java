package live.voiceparty.panel.gift;

/**
 * A voice party's gift dialog (a room that is no voice party has none).
 */
public class VoicePartyGiftDialog {
}
