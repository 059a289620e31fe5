package live.audience.offline;

/**
 * The viewers' privileges in a voice party room.
 */
public class PrivilegeManager {
    /** Told when a viewer's privileges change. */
    public interface Listener {
        void onPrivilegeChanged();
    }
}
