package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' business and photo log endpoints: the data file's "coupons"
 * ({"coupon_id", "title", "received_by": [user ids]}) are received once per user, and the profile's
 * listed coupon of that id is then received (its status and button); the photos a
 * call was taken from are counted on the photo ("calling_count"); the data file's "businessCourses"
 * (the app's live course: "user", "title", "liveStatus") are served with "following" as the teacher's
 * follow state in "users" now. A business user's "atPhotos" (ids of the photos that mention it) are
 * shown on its profile unless it hid them ("hiddenAtPhotos"): type 1 lists those shown, 2 those
 * hidden, and an update moves the photos named from the one to the other.
 */
final class BusinessHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/business/coupon/receive", BusinessHandlers::receiveCoupon);
        handlers.put("/rest/n/photo/log/calling", BusinessHandlers::logCalling);
        handlers.put("/rest/n/business/course/live/list", BusinessHandlers::liveCourses);
        handlers.put("/rest/n/business/profile/photos", (request, store) -> atPhotos(request, store, "1"));
        handlers.put("/rest/n/business/photos/at", (request, store) -> atPhotos(request, store, request.require("type")));
        handlers.put("/rest/n/business/photos/at/update", BusinessHandlers::updateAtPhotos);
    }

    /** A coupon is received once per user; again, or an unknown coupon, is refused. */
    static JsonObject receiveCoupon(ApiRequest request, DataStore store) throws ApiError {
        String couponId = request.require("couponId");
        String userId = request.require("userId");
        synchronized (store) {
            for (JsonElement element : store.list("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (!couponId.equals(coupon.has("coupon_id") ? coupon.get("coupon_id").getAsString() : null)) {
                    continue;
                }
                JsonArray receivers = coupon.has("received_by") ? coupon.getAsJsonArray("received_by") : new JsonArray();
                for (JsonElement receiver : receivers) {
                    if (userId.equals(receiver.getAsString())) {
                        throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "coupon already received");
                    }
                }
                receivers.add(userId);
                coupon.add("received_by", receivers);
                JsonObject result = new JsonObject();
                result.addProperty("resultStr", "received " + (coupon.has("title") ? coupon.get("title").getAsString() : couponId));
                JsonObject listed = receivedElement(store, couponId);
                if (listed != null) {
                    result.add("couponElement", listed.deepCopy());
                }
                JsonObject answer = new JsonObject();
                answer.add("businessReceiveCouponResult", result);
                return answer;
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no such coupon");
    }

    /**
     * The coupon as a business profile lists it ("adBusinessInfo" "couponList"), now received: one
     * with a page to open (its "url") is used there (status 2), one without is spent (status 3).
     */
    private static JsonObject receivedElement(DataStore store, String couponId) {
        for (JsonElement user : store.list("users")) {
            JsonObject info = user.getAsJsonObject().getAsJsonObject("adBusinessInfo");
            JsonObject list = info == null ? null : info.getAsJsonObject("couponList");
            if (list == null || !list.has("couponList")) {
                continue;
            }
            for (JsonElement item : list.getAsJsonArray("couponList")) {
                JsonObject element = item.getAsJsonObject();
                if (couponId.equals(element.has("couponId") ? element.get("couponId").getAsString() : null)) {
                    boolean usable = element.has("url");
                    element.addProperty("couponStatus", usable ? 2 : 3);
                    JsonObject button = element.has("adButton") ? element.getAsJsonObject("adButton") : new JsonObject();
                    button.addProperty("desc", usable ? "Use" : "Received");
                    if (usable) {
                        button.add("url", element.get("url"));
                    }
                    element.add("adButton", button);
                    return element;
                }
            }
        }
        return null;
    }

    /** Counts a call taken while watching the photo. */
    static JsonObject logCalling(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
                if (photo != null && photoId.equals(photo.has("photo_id") ? photo.get("photo_id").getAsString() : null)) {
                    photo.addProperty("calling_count", (photo.has("calling_count") ? photo.get("calling_count").getAsInt() : 0) + 1);
                    return new JsonObject();
                }
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no such photo");
    }

    static JsonObject liveCourses(ApiRequest request, DataStore store) throws ApiError {
        JsonArray courses = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("businessCourses")) {
                JsonObject course = element.getAsJsonObject().deepCopy();
                JsonObject teacher = course.getAsJsonObject("user");
                JsonObject user = teacher == null || !teacher.has("user_id") ? null : store.findUser(teacher.get("user_id").getAsString());
                course.addProperty("following", user != null && user.has("follow_status")
                        && "FOLLOWING".equals(user.get("follow_status").getAsString()));
                courses.add(course);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("courses", courses);
        answer.addProperty("pcursor", "no_more");
        return answer;
    }

    /** A page of 20 of the user's at-photos, shown (type 1) or hidden (2), as a feed page. */
    static JsonObject atPhotos(ApiRequest request, DataStore store, String type) throws ApiError {
        JsonObject user = store.requireUser(request.require("userId"));
        int start;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        java.util.List<JsonObject> photos = new java.util.ArrayList<>();
        synchronized (store) {
            JsonArray hidden = user.has("hiddenAtPhotos") ? user.getAsJsonArray("hiddenAtPhotos") : new JsonArray();
            JsonArray ids = user.has("atPhotos") ? user.getAsJsonArray("atPhotos") : new JsonArray();
            for (JsonElement id : ids) {
                if (hidden.contains(id) != "2".equals(type)) {
                    continue;
                }
                for (String key : new String[] {"photos", "images"}) {
                    for (JsonElement element : store.list(key)) {
                        JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
                        if (photo != null && photo.has("photo_id") && photo.get("photo_id").getAsString().equals(id.getAsString())) {
                            photos.add(element.getAsJsonObject().deepCopy());
                        }
                    }
                }
            }
        }
        JsonArray feeds = new JsonArray();
        for (int i = start; i < Math.min(photos.size(), start + 20); i++) {
            feeds.add(photos.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", feeds);
        answer.addProperty("pcursor", start + 20 < photos.size() ? String.valueOf(start + 20) : "no_more");
        return answer;
    }

    /** Hides the photos named (from type 1, shown) or shows them again (from type 2). */
    static JsonObject updateAtPhotos(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("userId"));
        boolean hide = "1".equals(request.require("type"));
        synchronized (store) {
            JsonArray hidden = user.has("hiddenAtPhotos") ? user.getAsJsonArray("hiddenAtPhotos") : new JsonArray();
            for (String id : request.require("photoIds").split(",")) {
                com.google.gson.JsonPrimitive photoId = new com.google.gson.JsonPrimitive(id);
                if (hide && !hidden.contains(photoId)) {
                    hidden.add(photoId);
                } else if (!hide) {
                    hidden.remove(photoId);
                }
            }
            user.add("hiddenAtPhotos", hidden);
        }
        return new JsonObject();
    }
}
