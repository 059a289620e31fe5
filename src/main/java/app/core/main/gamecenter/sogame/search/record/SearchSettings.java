package app.core.main.gamecenter.sogame.search.record;

/**
 * Whose game search history is kept: the user signed in when the games started, or the one
 * switched to since.
 */
public final class SearchSettings {
    public static volatile String userId;
    public static volatile String currentUserId;

    private SearchSettings() {
    }

    public static String user() {
        return currentUserId != null ? currentUserId : String.valueOf(userId);
    }
}
