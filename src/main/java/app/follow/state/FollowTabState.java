package app.follow.state;

/**
 * The follow tab's state: whether its red point is showing.
 */
public final class FollowTabState {
    public static boolean redPointShown;

    private FollowTabState() {
    }
}
