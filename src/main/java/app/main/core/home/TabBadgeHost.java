package app.main.core.home;

import androidx.annotation.Nullable;

import app.featured.NasaTabContext;
import app.featured.TabBadges;

/**
 * A tab context that hands out the badge of a bottom tab by its nasa id.
 */
public interface TabBadgeHost extends NasaTabContext {
    @Nullable
    TabBadges.Badge getBadge(int nasaId);
}
