package travel.poi;

import j.a.p.presenter.PoiHeaderPresenter;

/**
 * What the POI page is about and shares with its parts: the POI's id, its logger, and its header.
 */
public class PoiPageConfig {
    public final String poiId;
    public final PoiLogger logger;
    public final HeaderHolder headerHolder = new HeaderHolder();

    public PoiPageConfig(String poiId) {
        this.poiId = poiId;
        this.logger = new PoiLogger(poiId);
    }

    /** The page's header presenter, for the parts that fill it. */
    public static class HeaderHolder {
        public PoiHeaderPresenter headerPresenter;
    }
}
