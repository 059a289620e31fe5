package app.feed.event;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.page.tab.BaseFragment;

/**
 * The pages that show feeds and hear feed events (a feed's page registers when it binds).
 */
public class FeedEventRegistry {
    private final Set<BaseFragment> pages = Collections.newSetFromMap(new WeakHashMap<>());

    public void register(BaseFragment page) {
        if (page != null) {
            pages.add(page);
        }
    }

    public void unregister(BaseFragment page) {
        pages.remove(page);
    }

    public boolean isRegistered(BaseFragment page) {
        return pages.contains(page);
    }
}
