/*
 * Runs a consumer on the registry's current tab only when one is set.
 */
package app.feed.exposure;

import java.util.function.Consumer;

import app.core.main.home.TabHolder;
import app.core.main.home.TabRegistry;

/**
 * The home page's current tab, when it has one.
 */
public class CurrentTabHolder {
    public final TabRegistry registry;

    public CurrentTabHolder(TabRegistry registry) {
        this.registry = registry;
    }

    public void ifPresent(Consumer<TabHolder> consumer) {
        // Read once, so the check and the call use the same tab.
        TabHolder tab = registry.currentTab;
        if (tab != null) {
            consumer.accept(tab);
        }
    }
}
