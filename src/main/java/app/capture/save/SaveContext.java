package app.capture.save;

import org.json.JSONArray;

/**
 * What a recording saves beside its video: the export info its parts write into.
 */
public class SaveContext {
    public final ExportInfo exportInfo = new ExportInfo();

    public static class ExportInfo {
        public JSONArray filters;

        public void putFilters(JSONArray filters) {
            this.filters = filters;
        }
    }
}
