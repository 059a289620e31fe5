package app.featured;

import androidx.annotation.Nullable;

/**
 * The featured page's tab context: finds a bottom tab's badge by its nasa id, or null when the
 * tab is not on the bar.
 */
public interface FeaturedTabInfo extends NasaTabContext {
    @Nullable
    TabBadges.Badge findTab(int nasaId);
}
