package app.main.client.nasa;

import androidx.annotation.Nullable;

import app.featured.NasaTabContext;
import app.featured.TabBadges;

/**
 * The nasa home's environment as a tab page sees it: the slots (badges) of the bottom tabs, by
 * nasa id.
 */
public interface NasaEnv extends NasaTabContext {
    @Nullable
    Slot getSlot(int nasaId);

    /** A bottom tab's badge: a dot, or an icon in its place. */
    interface Slot extends TabBadges.Badge {
        void showDot();

        void setIcon(int iconRes);
    }
}
