package app.page;

import app.page.tab.RecyclerFragment;

/**
 * The tips of a list page (loading, empty, failed) over its list.
 */
public class PageTipsHelper extends TipsHelper {
    public PageTipsHelper(RecyclerFragment<?> fragment) {
        super(fragment);
    }
}
