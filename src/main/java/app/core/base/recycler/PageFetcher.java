package app.core.base.recycler;

import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;

/**
 * The loading, empty and failed tips of a list page, as the photo grids make them.
 */
public class PageFetcher extends TipsHelper {
    public PageFetcher(RecyclerFragment<?> fragment) {
        super(fragment);
    }
}
