package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the servers' share reports: each reported share link, opened page and pulled
 * link is kept in the data under "shareReports" (kind and url); the answer tells how many reports
 * of that kind were kept.
 */
final class ShareReportHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/relation/report/shareUrl", (request, store) -> keep("shareUrl", request.require("url"), store));
        handlers.put("/rest/n/relation/report/openUrl", (request, store) -> keep("openUrl", request.require("url"), store));
        handlers.put("/rest/zt/share/analyze/pull/report", (request, store) -> keep("pull", request.require("pullUrl"), store));
    }

    static JsonObject keep(String kind, String url, DataStore store) {
        int count = 0;
        synchronized (store) {
            JsonObject reports = store.getObject("shareReports");
            if (reports == null) {
                reports = new JsonObject();
                store.put("shareReports", reports);
            }
            JsonArray urls = reports.has(kind) ? reports.getAsJsonArray(kind) : new JsonArray();
            urls.add(url);
            reports.add(kind, urls);
            count = urls.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }
}
