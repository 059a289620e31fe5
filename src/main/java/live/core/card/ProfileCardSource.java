package live.core.card;

/**
 * Where a user's profile card in the live room was opened from.
 */
public enum ProfileCardSource {
    /** The guest activity of the live room. */
    LIVE_GUEST_ACTIVITY,
    /** A comment or gift of the room's comment area. */
    LIVE_COMMENT
}
