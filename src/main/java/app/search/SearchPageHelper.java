package app.search;

/** Mode checks of the search pages. */
public final class SearchPageHelper {
    private SearchPageHelper() {
    }

    public static boolean isHomeMode(SearchTabFragment page) {
        return page.controller != null && page.controller.getMode() == SearchMode.V6_HOME;
    }
}
