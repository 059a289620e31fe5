package travel.poi;

/**
 * What the POI page's host hands its presenters besides the page: where the page was opened from.
 */
public class PoiListHelper {
    public final String source;

    public PoiListHelper(String source) {
        this.source = source;
    }
}
