package app.live.kit.model.profile;

/**
 * Where a user's profile card in the room was opened from.
 */
public enum UserProfileSource {
    LUCKY_STAR
}
