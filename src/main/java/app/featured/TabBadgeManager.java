package app.featured;

import androidx.annotation.Nullable;

/**
 * A tab context that finds the badge of a bottom tab by its nasa id, or null when the tab is not
 * on the bar.
 */
public interface TabBadgeManager extends NasaTabContext {
    @Nullable
    TabBadges.Badge getBadge(int nasaId);
}
