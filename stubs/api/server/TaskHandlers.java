package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Stand-in for the app's servers' task endpoint: adds the reported totals to the user's task
 * totals (kept in the data under "taskTotals") and answers the task settings the data file holds
 * ("taskJob": interval and tasks; none when it holds none).
 */
final class TaskHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/task/report", TaskHandlers::report);
    }

    static JsonObject report(ApiRequest request, DataStore store) throws ApiError {
        JsonArray events;
        try {
            events = JsonParser.parseString(request.require("events")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad events");
        }
        synchronized (store) {
            JsonObject totals = store.getObject("taskTotals");
            if (totals == null) {
                totals = new JsonObject();
                store.put("taskTotals", totals);
            }
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                String type = event.get("taskType").getAsString();
                long value = Long.parseLong(event.get("value").getAsString());
                totals.addProperty(type, (totals.has(type) ? totals.get(type).getAsLong() : 0) + value);
            }
        }
        return ConfigHandlers.settings(store, "taskJob");
    }
}
