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
 * fields; "hot": true marks a hot city) and "places" (id, name, latitude, longitude; "resort": true
 * marks a resort), the places nearest the point asked for first, and "pois" (poiId, name, address,
 * city; the ids of the photos taken there, "photoIds", and of those folded behind a card,
 * "foldedPhotoIds").
 */
final class RoamHandlers implements ApiHandlers.Group {
    static final int PLACES_PER_KIND = 5;
    static final int POI_PAGE_SIZE = 10;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/nearby/roam/cities", RoamHandlers::cities);
        handlers.put("/rest/n/poi/hotAndResort", RoamHandlers::hotAndResort);
        handlers.put("/rest/n/poi/detail", RoamHandlers::poiDetail);
        handlers.put("/rest/n/poi/photos", RoamHandlers::poiPhotos);
    }

    static JsonObject findPoi(DataStore store, String poiId) throws ApiError {
        for (JsonElement poi : store.list("pois")) {
            if (poiId.equals(poi.getAsJsonObject().get("poiId").getAsString())) {
                return poi.getAsJsonObject();
            }
        }
        throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no such poi " + poiId);
    }

    /** A POI: its fields, and photoCount, the photos taken there (folded ones too). */
    static JsonObject poiDetail(ApiRequest request, DataStore store) throws ApiError {
        synchronized (store) {
            JsonObject poi = findPoi(store, request.require("poiId")).deepCopy();
            int count = poi.has("photoIds") ? poi.getAsJsonArray("photoIds").size() : 0;
            count += poi.has("foldedPhotoIds") ? poi.getAsJsonArray("foldedPhotoIds").size() : 0;
            poi.addProperty("photoCount", count);
            return poi;
        }
    }

    /**
     * A page of a POI's photos ("photoIds", feeds of the data file's "photos" and "images"), and on
     * the first page the photos folded behind a card ("foldedPhotoIds").
     */
    static JsonObject poiPhotos(ApiRequest request, DataStore store) throws ApiError {
        int start;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad cursor");
        }
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject poi = findPoi(store, request.require("poiId"));
            JsonArray ids = poi.has("photoIds") ? poi.getAsJsonArray("photoIds") : new JsonArray();
            JsonArray photos = new JsonArray();
            for (int i = start; i < Math.min(ids.size(), start + POI_PAGE_SIZE); i++) {
                addFeed(store, ids.get(i).getAsString(), photos);
            }
            JsonArray folded = new JsonArray();
            if (start == 0 && poi.has("foldedPhotoIds")) {
                for (JsonElement id : poi.getAsJsonArray("foldedPhotoIds")) {
                    addFeed(store, id.getAsString(), folded);
                }
            }
            answer.add("photos", photos);
            answer.add("folded", folded);
            answer.addProperty("pcursor", start + POI_PAGE_SIZE < ids.size()
                    ? String.valueOf(start + POI_PAGE_SIZE) : InteractionHandlers.NO_MORE);
        }
        return answer;
    }

    private static void addFeed(DataStore store, String photoId, JsonArray into) {
        for (String kind : new String[] {"photos", "images"}) {
            for (JsonElement feed : store.list(kind)) {
                JsonObject photo = feed.getAsJsonObject().getAsJsonObject("photo");
                if (photo != null && photo.has("photo_id") && photoId.equals(photo.get("photo_id").getAsString())) {
                    into.add(feed.deepCopy());
                    return;
                }
            }
        }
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
