package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers' roaming and travel answers: the data file's "cities" (CityInfo's
 * fields; "hot": true marks a hot city) and "places" (name, latitude, longitude; "resort": true
 * marks a resort), the places nearest the point asked for first.
 */
final class RoamHandlers implements ApiHandlers.Group {
    static final int PLACES_PER_KIND = 5;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/nearby/roam/cities", RoamHandlers::cities);
        handlers.put("/rest/n/poi/hotAndResort", RoamHandlers::hotAndResort);
    }

    static JsonObject cities(ApiRequest request, DataStore store) {
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        synchronized (store) {
            for (JsonElement city : store.list("cities")) {
                all.add(city.deepCopy());
                JsonObject object = city.getAsJsonObject();
                if (object.has("hot") && object.get("hot").getAsBoolean()) {
                    hot.add(city.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("allCities", all);
        answer.add("hotCities", hot);
        return answer;
    }

    static JsonObject hotAndResort(ApiRequest request, DataStore store) throws ApiError {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.require("latitude"));
            longitude = Double.parseDouble(request.require("longitude"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad latitude or longitude");
        }
        List<JsonObject> places = new ArrayList<>();
        synchronized (store) {
            for (JsonElement place : store.list("places")) {
                places.add(place.getAsJsonObject().deepCopy());
            }
        }
        places.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
        JsonArray hotPlaces = new JsonArray();
        JsonArray resorts = new JsonArray();
        for (JsonObject place : places) {
            boolean resort = place.has("resort") && place.get("resort").getAsBoolean();
            JsonArray kind = resort ? resorts : hotPlaces;
            if (kind.size() < PLACES_PER_KIND) {
                kind.add(place);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("hotPlaces", hotPlaces);
        answer.add("resorts", resorts);
        return answer;
    }

    private static double distance(JsonObject place, double latitude, double longitude) {
        double dLat = place.get("latitude").getAsDouble() - latitude;
        double dLng = place.get("longitude").getAsDouble() - longitude;
        return dLat * dLat + dLng * dLng;
    }
}
