package live.base.room;

/**
 * How the room is run: a normal room (its gift box on the live context), a voice party (on the
 * room context), a room whose gift box is handed in on its own, or one run in escrow for the anchor.
 */
public enum LiveRoomMode {
    Normal,
    VoiceParty,
    Standalone,
    Escrow
}
