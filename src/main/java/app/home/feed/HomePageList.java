package app.home.feed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A home feed tab's page list; resetPageList reloads every one that lives (after the app's mode
 * changed what the feeds may show).
 */
public abstract class HomePageList extends CachedFeedPage {
    private static final Set<HomePageList> LISTS = Collections.newSetFromMap(new WeakHashMap<>());

    public HomePageList() {
        synchronized (LISTS) {
            LISTS.add(this);
        }
    }

    public void refresh() {
        reload();
    }

    public static void resetPageList() {
        HomePageList[] lists;
        synchronized (LISTS) {
            lists = LISTS.toArray(new HomePageList[0]);
        }
        for (HomePageList list : lists) {
            list.reload();
        }
    }
}
