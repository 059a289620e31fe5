package app.game.pageinfo;

import androidx.fragment.app.Fragment;

/**
 * The log names of a game center page: its page name from its class, a key unique to the page
 * instance, and the pages of its children that show now.
 */
public final class PageInfoHelper {
    private PageInfoHelper() {
    }

    public static String buildPage(PageInfoProvider provider) {
        return provider.getClass().getSimpleName();
    }

    public static String buildPageKey(PageInfoProvider provider) {
        return provider.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(provider));
    }

    /** The pages of the visible child pages, joined with ",". */
    public static String buildSubPages(PageInfoProvider provider) {
        StringBuilder pages = new StringBuilder();
        if (provider instanceof Fragment && ((Fragment) provider).isAdded()) {
            for (Fragment child : ((Fragment) provider).getChildFragmentManager().getFragments()) {
                if (child instanceof PageInfoProvider && child.isVisible()) {
                    if (pages.length() > 0) {
                        pages.append(',');
                    }
                    pages.append(((PageInfoProvider) child).getPage());
                }
            }
        }
        return pages.toString();
    }
}
