package app.pager;

/**
 * PageCallbacks' defaults: a page that does not care hears nothing and matches no name.
 */
public final class PageCallbacksHelper {
    private PageCallbacksHelper() {
    }

    public static void onPageSelected(PageCallbacks callbacks, int position) {
    }

    public static void onPageScrolled(PageCallbacks callbacks, int position, float colorRatio, int alpha) {
    }

    public static void onVisibilityChanged(PageCallbacks callbacks, boolean visible) {
    }

    public static boolean matchesName(PageCallbacks callbacks, String name) {
        return false;
    }

    public static void onScrollStateChanged(PageCallbacks callbacks, int state) {
    }
}
