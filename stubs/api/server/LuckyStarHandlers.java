package api.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live rooms' lucky star draws: a stream's draw is its data file entry's
 * "luckyStar" (the app's LuckyStarInfo fields: "id", "title", "type", "drawTime", ...; "participants":
 * the user ids who took part). The signed-in viewer takes part in a follow draw (type 6) once
 * they follow the anchor, in any other once they are among its participants.
 */
final class LuckyStarHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/luckyStar/info", LuckyStarHandlers::info);
    }

    static JsonObject info(ApiRequest request, DataStore store) throws ApiError {
        JsonObject stream = LiveHandlers.requireStream(request, store);
        JsonObject answer = new JsonObject();
        if (!stream.has("luckyStar")) {
            return answer;
        }
        JsonObject luckyStar = stream.getAsJsonObject("luckyStar").deepCopy();
        JsonObject current = store.getObject("currentUser");
        boolean participated = false;
        if (current != null && current.has("user_id")) {
            String me = current.get("user_id").getAsString();
            if (luckyStar.has("type") && luckyStar.get("type").getAsInt() == 6) {
                JsonObject anchor = store.findUser(stream.getAsJsonObject("user").get("user_id").getAsString());
                participated = anchor != null && anchor.has("follow_status")
                        && "FOLLOWING".equals(anchor.get("follow_status").getAsString());
            } else if (luckyStar.has("participants")) {
                for (JsonElement id : luckyStar.getAsJsonArray("participants")) {
                    participated |= id.getAsString().equals(me);
                }
            }
        }
        if (!luckyStar.has("userParticipateInfo")) {
            luckyStar.add("userParticipateInfo", new JsonObject());
        }
        luckyStar.getAsJsonObject("userParticipateInfo").addProperty("participated", participated);
        answer.add("luckyStar", luckyStar);
        return answer;
    }
}
