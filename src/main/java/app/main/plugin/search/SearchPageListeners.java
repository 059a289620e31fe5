package app.main.plugin.search;

import androidx.fragment.app.Fragment;

import app.search.SearchContext;

/** Hands a search page's events on to its children that listen. */
public final class SearchPageListeners {
    private SearchPageListeners() {
    }

    public static void dispatchPageEvent(Fragment fragment, SearchContext context) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof SearchPageListener) {
                ((SearchPageListener) child).onPageEvent(context);
            }
        }
    }
}
