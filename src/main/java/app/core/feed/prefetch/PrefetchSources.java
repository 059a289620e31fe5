/*
 * Gathers the tab host's page fragments that are prefetch sources into a list, which is emitted
 * once as an observable.
 */
package app.core.feed.prefetch;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.page.tab.TabPagerFragment;
import io.reactivex.Observable;

/**
 * The prefetch sources among a tab host's pages.
 */
public final class PrefetchSources {
    private PrefetchSources() {
    }

    public static Observable<List<PrefetchSource>> getAllPages(TabPagerFragment host) {
        List<PrefetchSource> pages = new ArrayList<>();
        // With no adapter the list stays empty; pages are read once, at call time, so pages added
        // later are not in the list.
        if (host.tabAdapter != null) {
            for (int i = 0; i < host.tabAdapter.getCount(); i++) {
                Fragment page = host.tabAdapter.getFragment(i);
                if (page instanceof PrefetchSource) {
                    pages.add((PrefetchSource) page);
                }
            }
        }
        return Observable.just(pages);
    }
}
