package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' business and photo log endpoints: the data file's "coupons"
 * ({"coupon_id", "title", "received_by": [user ids]}) are received once per user; the photos a
 * call was taken from are counted on the photo ("calling_count"); the data file's "businessCourses"
 * (the app's live course: "user", "title", "liveStatus") are served with "following" as the teacher's
 * follow state in "users" now.
 */
final class BusinessHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/business/coupon/receive", BusinessHandlers::receiveCoupon);
        handlers.put("/rest/n/photo/log/calling", BusinessHandlers::logCalling);
        handlers.put("/rest/n/business/course/live/list", BusinessHandlers::liveCourses);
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
                JsonObject answer = new JsonObject();
                answer.add("businessReceiveCouponResult", result);
                return answer;
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no such coupon");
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
}
