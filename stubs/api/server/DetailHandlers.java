package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's servers' detail page endpoints: the music station's feed (the data file's
 * photos that carry music, the refer photos first) and the surveys asked after a viewer's action
 * (the data file's "surveys"), and the articles recommended under an article (the data file's other
 * "articles"), and the feed questionnaires shown and answered.
 */
final class DetailHandlers implements ApiHandlers.Group {
    @Override
    public void register(java.util.Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/musicStation/feed", DetailHandlers::musicStationFeed);
        handlers.put("/rest/n/survey/action", DetailHandlers::actionSurvey);
        handlers.put("/rest/n/article/recommend", DetailHandlers::recommendArticles);
        handlers.put("/rest/n/feed/questionnaire/submit", DetailHandlers::questionnaireSubmit);
    }

    /** The articles other than the one asked about, each with its author as the data holds them now. */
    static JsonObject recommendArticles(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        JsonArray articles = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("articles")) {
                JsonObject article = element.getAsJsonObject().deepCopy();
                if (photoId.equals(photoId(article))) {
                    continue;
                }
                JsonObject author = article.has("user") && article.getAsJsonObject("user").has("user_id")
                        ? store.findUser(article.getAsJsonObject("user").get("user_id").getAsString()) : null;
                if (author != null) {
                    article.add("user", author.deepCopy());
                }
                articles.add(article);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("recommendArticles", articles);
        answer.addProperty("llsid", String.valueOf((request.path + "?" + photoId).hashCode() & 0x7fffffff));
        return answer;
    }

    private static String photoId(JsonObject feed) {
        JsonObject photo = feed.getAsJsonObject("photo");
        return photo != null && photo.has("photo_id") ? photo.get("photo_id").getAsString() : "";
    }

    /** A page of songs: the photos with music, those named in referPhotoIds first; the cursor is the next index. */
    static JsonObject musicStationFeed(ApiRequest request, DataStore store) throws ApiError {
        List<String> refer = Arrays.asList(request.param("referPhotoIds", "").split(","));
        int start;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        int count = 10;
        List<JsonObject> songs = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        synchronized (store) {
            for (String key : new String[] {"photos", "images"}) {
                for (JsonElement element : store.list(key)) {
                    JsonObject feed = element.getAsJsonObject();
                    JsonObject photo = feed.getAsJsonObject("photo");
                    if (photo == null || !photo.has("music")) {
                        continue;
                    }
                    int at = songs.size();
                    int referAt = refer.indexOf(photoId(feed));
                    if (referAt >= 0) {
                        // the referred songs lead, in the order the link names them
                        at = 0;
                        while (at < songs.size() && refer.indexOf(photoId(songs.get(at))) >= 0
                                && refer.indexOf(photoId(songs.get(at))) < referAt) {
                            at++;
                        }
                    }
                    songs.add(at, feed);
                    types.add(at, key.equals("photos") ? 1 : 5);
                }
            }
        }
        JsonArray feeds = new JsonArray();
        for (int i = start; i < songs.size() && i < start + count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("feedJson", songs.get(i).toString());
            JsonObject entry = new JsonObject();
            entry.addProperty("feedType", types.get(i));
            entry.add("item", item);
            feeds.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", feeds);
        answer.addProperty("pcursor", start + count < songs.size() ? String.valueOf(start + count) : InteractionHandlers.NO_MORE);
        JsonObject config = store.getObject("musicStationConfig");
        answer.addProperty("needShowLabTip", config != null && config.has("needShowLabTip") && config.get("needShowLabTip").getAsBoolean());
        return answer;
    }

    /**
     * The survey asked after the action: the data file's survey with the given id, else the first
     * one for the action ("action"); it goes on the detail page or the cover ("placement").
     */
    static JsonObject actionSurvey(ApiRequest request, DataStore store) throws ApiError {
        String type = request.require("type");
        String surveyId = request.param("surveyId", "");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            for (JsonElement element : store.list("surveys")) {
                JsonObject survey = element.getAsJsonObject();
                boolean byId = !surveyId.isEmpty() && surveyId.equals(survey.has("surveyId") ? survey.get("surveyId").getAsString() : "");
                boolean byAction = surveyId.isEmpty() && survey.has("action") && type.equals(survey.get("action").getAsString());
                if (byId || byAction) {
                    boolean cover = survey.has("placement") && "cover".equals(survey.get("placement").getAsString());
                    answer.add(cover ? "coverSurvey" : "detailSurvey", survey.deepCopy());
                    break;
                }
            }
        }
        return answer;
    }

    /** A feed questionnaire shown or answered, kept in the data's "questionnaireReports". */
    static JsonObject questionnaireSubmit(ApiRequest request, DataStore store) throws ApiError {
        JsonObject report = new JsonObject();
        report.addProperty("surveyId", request.require("surveyId"));
        report.addProperty("photoId", request.param("photoId", ""));
        report.addProperty("reason", request.param("reason", ""));
        report.addProperty("source", Integer.parseInt(request.param("source", "0")));
        synchronized (store) {
            store.list("questionnaireReports").add(report);
        }
        return new JsonObject();
    }
}
