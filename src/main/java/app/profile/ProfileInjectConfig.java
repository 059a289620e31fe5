package app.profile;

/**
 * What a profile page hands its header presenters: who hears a special follow or a block change on
 * the shown user, and who hears the user's shown name change.
 */
public class ProfileInjectConfig {
    /** Told once the shown user's special follow has changed. */
    public interface FollowListener {
        void onFavoriteChanged(boolean favorited);
    }

    /** Told once the shown user is blocked or unblocked. */
    public interface BlockListener {
        void onBlockChanged(boolean blocked);
    }

    public interface NameChangeListener {
        void onNameChanged();
    }

    public FollowListener followListener;
    public BlockListener blockListener;
    public NameChangeListener nameChangeListener;
}
