package app.home.menu.badge;

import io.reactivex.functions.Predicate;

/**
 * Lets through the side panel's openings only.
 */
public final class PanelStateFilter implements Predicate<Boolean> {
    public static final PanelStateFilter INSTANCE = new PanelStateFilter();

    @Override
    public boolean test(Boolean open) {
        return Boolean.TRUE.equals(open);
    }
}
