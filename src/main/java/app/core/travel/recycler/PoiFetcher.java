package app.core.travel.recycler;

import app.core.base.recycler.PageFetcher;
import travel.poi.PoiListFragment;

/**
 * The POI page's tips: the loading, empty and failed tips over its grid.
 */
public class PoiFetcher extends PageFetcher {
    public PoiFetcher(PoiListFragment fragment) {
        super(fragment);
    }
}
