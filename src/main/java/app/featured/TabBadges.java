package app.featured;

/**
 * The badges of the nasa tab bar.
 */
public interface TabBadges {
    /** The red dot of one bottom tab. */
    interface Badge {
        void show();

        void clear();
    }
}
