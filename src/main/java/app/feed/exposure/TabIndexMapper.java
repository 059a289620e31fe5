package app.feed.exposure;

import app.core.main.home.TabHolder;
import io.reactivex.functions.Function;

/**
 * A home page tab's place in its pager.
 */
public final class TabIndexMapper implements Function<TabHolder, Integer> {
    public static final TabIndexMapper INSTANCE = new TabIndexMapper();

    @Override
    public Integer apply(TabHolder tab) {
        return tab.position;
    }
}
