package travel.poi;

import app.log.ClientLogger;

/**
 * The POI page's logs, each with the POI's id.
 */
public class PoiLogger {
    public final String poiId;

    public PoiLogger(String poiId) {
        this.poiId = poiId;
    }

    /** A tap on an element of the page (its action number, its name, its index). */
    public void logClick(int action, String name, int index) {
        ClientLogger.logClickEvent("POI_CLICK", action, name, index, poiId);
    }
}
