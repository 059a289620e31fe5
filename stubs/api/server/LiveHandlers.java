package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live servers' endpoints: a live stream's feed, and the play config the room
 * plays it with, both from the data file's "liveStreams". A stream's own "playConfig" is answered
 * when it has one; otherwise its one URL is made from its id. A stream whose room has ended
 * ("room": {"ended": true}) is refused with the live-ended code (601).
 */
final class LiveHandlers implements ApiHandlers.Group {
    static final int RESULT_LIVE_ENDED = 601;
    static final int RESULT_COMMENT_FORBIDDEN = 403;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/startPlay/v2", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/paid", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/private", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/anchorFallback", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/feed", LiveHandlers::liveFeed);
        handlers.put("/rest/n/live/list", LiveHandlers::liveList);
        handlers.put("/rest/n/live/redPack/token", LiveHandlers::redPackToken);
        handlers.put("/rest/n/live/admin/list", LiveHandlers::admins);
        handlers.put("/rest/n/live/profile", LiveHandlers::profile);
        handlers.put("/rest/n/live/profile/extraInfo", LiveHandlers::profileExtraInfo);
        handlers.put("/rest/n/live/redPack/grab", LiveHandlers::grabRedPack);
        handlers.put("/rest/n/live/redPack/send", LiveHandlers::sendRedPack);
        handlers.put("/rest/n/live/comment", LiveHandlers::sendComment);
        handlers.put("/rest/n/live/redPack/list", LiveHandlers::redPackList);
        handlers.put("/rest/n/live/wealthGrade", LiveHandlers::wealthGrade);
        handlers.put("/rest/n/live/endSummary", LiveHandlers::endSummary);
        handlers.put("/rest/n/live/recommend/closed", LiveHandlers::recommendClosed);
        handlers.put("/rest/n/live/vertical/feed", LiveHandlers::verticalFeed);
    }

    /** The live stream of the id, or of the author, or null. */
    static JsonObject findStream(DataStore store, String liveStreamId, String authorId) {
        JsonArray streams = store.list("liveStreams");
        for (JsonElement element : streams) {
            JsonObject feed = element.getAsJsonObject();
            JsonObject live = feed.getAsJsonObject("live");
            JsonObject user = feed.getAsJsonObject("user");
            if (liveStreamId != null && !liveStreamId.isEmpty() && live != null && live.has("liveStreamId")
                    && live.get("liveStreamId").getAsString().equals(liveStreamId)) {
                return feed;
            }
            if (authorId != null && !authorId.isEmpty() && user != null && user.has("user_id")
                    && user.get("user_id").getAsString().equals(authorId)) {
                return feed;
            }
        }
        return null;
    }

    static JsonObject requireStream(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = findStream(store, request.param("liveStreamId", ""), request.param("author", ""));
        if (feed == null) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no live stream");
        }
        return feed;
    }

    /** The signed-in viewer of the stream the request names; refused when the stream is unknown or nobody is signed in. */
    static JsonObject signedInViewer(ApiRequest request, DataStore store) throws ApiError {
        if (findStream(store, request.require("liveStreamId"), null) == null) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no live stream");
        }
        return store.requireCurrentUser();
    }

    static JsonObject startPlay(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        String liveStreamId = feed.getAsJsonObject("live").get("liveStreamId").getAsString();
        if (LiveRoomServer.get().room(liveStreamId).ended) {
            throw new ApiError(RESULT_LIVE_ENDED, "the live stream has ended");
        }
        JsonObject answer;
        synchronized (store) {
            answer = feed.has("playConfig") ? feed.getAsJsonObject("playConfig").deepCopy() : new JsonObject();
        }
        answer.addProperty("liveStreamId", liveStreamId);
        if (!answer.has("serverExpTag")) {
            JsonObject common = feed.getAsJsonObject("common");
            answer.addProperty("serverExpTag", common != null && common.has("exp_tag") ? common.get("exp_tag").getAsString() : "");
        }
        if (!answer.has("streamType")) {
            JsonObject live = feed.getAsJsonObject("live");
            answer.addProperty("streamType", live.has("streamType") ? live.get("streamType").getAsInt() : 1);
        }
        if (!answer.has("playUrls") && !answer.has("liveAdaptiveManifest")) {
            JsonArray urls = new JsonArray();
            JsonObject url = new JsonObject();
            url.addProperty("cdn", "localhost");
            url.addProperty("url", "http://localhost/live/" + liveStreamId + ".flv");
            urls.add(url);
            answer.add("playUrls", urls);
        }
        return answer;
    }

    static JsonObject liveFeed(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("liveStream", feed.deepCopy());
        }
        return answer;
    }

    /**
     * A user's profile for a live room's card: the data file's user, whether the viewer follows them
     * (their "follow_status"), and their role in the room ("assistant_type": 3 the anchor, 2 an admin,
     * 1 a super admin).
     */
    static JsonObject profile(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("user")).deepCopy();
        String userId = user.get("user_id").getAsString();
        int assistantType = 0;
        JsonObject feed = findStream(store, request.param("liveStreamId", ""), null);
        if (feed != null) {
            JsonObject anchor = feed.getAsJsonObject("user");
            JsonObject room = feed.getAsJsonObject("room");
            if (anchor != null && userId.equals(anchor.get("user_id").getAsString())) {
                assistantType = 3;
            } else if (room != null && room.has("superAdmins")
                    && room.getAsJsonArray("superAdmins").contains(new com.google.gson.JsonPrimitive(userId))) {
                assistantType = 1;
            } else if (room != null && room.has("admins")
                    && room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(userId))) {
                assistantType = 2;
            }
        }
        user.addProperty("assistant_type", assistantType);
        JsonObject extra = new JsonObject();
        extra.addProperty("assistant_type", assistantType);
        user.add("extra_info", extra);
        String follow = user.has("follow_status") ? user.get("follow_status").getAsString() : "UNFOLLOW";
        JsonObject profile = new JsonObject();
        profile.add("profile", user);
        profile.addProperty("isFollowing", "FOLLOWING".equals(follow));
        profile.addProperty("isFollowRequesting", "FOLLOW_REQUESTING".equals(follow));
        JsonObject answer = new JsonObject();
        answer.add("userProfile", profile);
        return answer;
    }

    /** What a live room's card shows of a user: the wealth grade (each 100 of "wealth" score), living now. */
    static JsonObject profileExtraInfo(ApiRequest request, DataStore store) throws ApiError {
        String userId = request.require("user");
        store.requireUser(userId);
        JsonObject wealth = store.getObject("wealth");
        long score = wealth != null && wealth.has(userId) ? wealth.get(userId).getAsLong() : 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("wealthGrade", score / 100);
        answer.addProperty("living", findStream(store, null, userId) != null);
        return answer;
    }

    /** The room's admins: its data's "room" "admins", "superAdmins" and "privileges" (none when it has none). */
    static JsonObject admins(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject room = feed.getAsJsonObject("room");
            for (String key : new String[] {"admins", "superAdmins", "privileges"}) {
                answer.add(key, room != null && room.has(key) ? room.get(key).deepCopy() : new JsonArray());
            }
        }
        return answer;
    }

    /** The token to grab a red packet of the room with ("rp-token:" and the packet's id); grab at once. */
    static JsonObject redPackToken(ApiRequest request, DataStore store) throws ApiError {
        String redPackId = request.require("redPackId");
        JsonObject answer = new JsonObject();
        answer.addProperty("token", "rp-token:" + redPackId);
        answer.addProperty("grabRequestDelayMillis", 0);
        answer.addProperty("isLuckyUser", false);
        return answer;
    }

    /**
     * Grabs from the red packet for the signed-in viewer (or a guest): the viewer's coins of it, 0 when
     * none; a grab again answers the same coins, paid once.
     */
    static JsonObject grabRedPack(ApiRequest request, DataStore store) throws ApiError {
        String redPackId = request.require("redPackId");
        if (!("rp-token:" + redPackId).equals(request.param("token", ""))) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad red packet token");
        }
        long coins = LiveRoomServer.get().grab(request.require("liveStreamId"), redPackId, store.getObject("currentUser"));
        if (coins < 0) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no red packet");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("redPackId", redPackId);
        answer.addProperty("ksCoin", LiveRoomServer.get().share(request.require("liveStreamId"), redPackId, store.getObject("currentUser")));
        synchronized (store) {
            JsonObject wallet = PaymentHandlers.wallet(store);
            wallet.addProperty("ksCoinBalance", wallet.get("ksCoinBalance").getAsLong() + coins);
            answer.addProperty("ksCoinBalance", wallet.get("ksCoinBalance").getAsLong());
        }
        return answer;
    }

    /**
     * The signed-in viewer's red packet of "ksCoin" coins in "count" shares, paid from the wallet and
     * sent to the stream's room; refused when nobody is signed in or the wallet holds too few coins.
     */
    static JsonObject sendRedPack(ApiRequest request, DataStore store) throws ApiError {
        String liveStreamId = request.require("liveStreamId");
        JsonObject user = signedInViewer(request, store);
        long coins = Long.parseLong(request.require("ksCoin"));
        int count = Integer.parseInt(request.require("count"));
        if (coins <= 0 || count <= 0 || count > coins) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad red packet");
        }
        JsonObject wallet = new JsonObject();
        synchronized (store) {
            JsonObject kept = PaymentHandlers.wallet(store);
            long balance = kept.get("ksCoinBalance").getAsLong();
            if (balance < coins) {
                throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "not enough coins");
            }
            kept.addProperty("ksCoinBalance", balance - coins);
            wallet.addProperty("balance", balance - coins);
        }
        JsonObject answer = new JsonObject();
        answer.add("redPack", LiveRoomServer.get().sendRedPack(liveStreamId, user, coins, count));
        answer.add("wallet", wallet);
        return answer;
    }

    /**
     * The signed-in viewer's comment, sent to the stream's room (its long connection brings it to
     * the room's viewers); refused when nobody is signed in, the text is empty, the room has ended
     * or its comment settings forbid comments.
     */
    static JsonObject sendComment(ApiRequest request, DataStore store) throws ApiError {
        String liveStreamId = request.require("liveStreamId");
        JsonObject user = signedInViewer(request, store);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "empty comment");
        }
        LiveRoomServer.Room room = LiveRoomServer.get().room(liveStreamId);
        if (room.ended) {
            throw new ApiError(RESULT_LIVE_ENDED, "the live stream has ended");
        }
        JsonObject config = room.commentConfig;
        if (config != null && config.has("forbidCommentStatus")
                && config.getAsJsonObject("forbidCommentStatus").get("isForbidden").getAsBoolean()) {
            throw new ApiError(RESULT_COMMENT_FORBIDDEN, "comments are forbidden in this room");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c-" + System.nanoTime());
        JsonObject sender = new JsonObject();
        sender.add("user_id", user.get("user_id"));
        if (user.has("user_name")) {
            sender.add("user_name", user.get("user_name"));
        }
        comment.add("user", sender);
        comment.addProperty("content", content);
        comment.addProperty("time", System.currentTimeMillis());
        LiveRoomServer.get().publish(liveStreamId, "comment", comment);
        return new JsonObject();
    }

    /** The room's red packets: sender, coins, shares ("count") and how many were grabbed. */
    static JsonObject redPackList(ApiRequest request, DataStore store) throws ApiError {
        JsonArray packs = new JsonArray();
        LiveRoomServer server = LiveRoomServer.get();
        synchronized (server) {
            for (JsonObject pack : server.room(request.require("liveStreamId")).redPacks) {
                JsonObject item = new JsonObject();
                item.add("id", pack.get("id"));
                item.add("user", pack.get("user"));
                item.addProperty("coins", pack.has("coins") ? pack.get("coins").getAsLong() : 0);
                int count = pack.has("count") ? pack.get("count").getAsInt() : 1;
                item.addProperty("count", count);
                item.addProperty("grabbed", count - pack.get("left").getAsInt());
                packs.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("redPacks", packs);
        return answer;
    }

    /** The live streams whose rooms have not ended, all on one page ("pcursor": "no_more"). */
    static JsonObject liveList(ApiRequest request, DataStore store) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("liveStreams")) {
                JsonObject live = element.getAsJsonObject().getAsJsonObject("live");
                if (live != null && live.has("liveStreamId")
                        && !LiveRoomServer.get().room(live.get("liveStreamId").getAsString()).ended) {
                    list.add(element.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("liveStreams", list);
        answer.addProperty("pcursor", "no_more");
        return answer;
    }

    /**
     * The signed-in viewer's wealth grade after a gift: the gift's coins ("ksCoin=n" in its info) add
     * to the viewer's score (the data file's "wealth": {user id: score}); a grade is each 100 of it.
     */
    static JsonObject wealthGrade(ApiRequest request, DataStore store) throws ApiError {
        JsonObject current = store.getObject("currentUser");
        if (current == null || !current.has("user_id")) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "nobody is signed in");
        }
        String info = request.require("giftSentInfo");
        long coins = 0;
        for (String part : info.split("[&;,]")) {
            if (part.startsWith("ksCoin=")) {
                coins = Long.parseLong(part.substring("ksCoin=".length()).trim());
            }
        }
        JsonObject gradeInfo = new JsonObject();
        synchronized (store) {
            JsonObject wealth = store.getObject("wealth");
            if (wealth == null) {
                wealth = new JsonObject();
                store.put("wealth", wealth);
            }
            String userId = current.get("user_id").getAsString();
            long before = wealth.has(userId) ? wealth.get(userId).getAsLong() : 0;
            long after = before + coins;
            wealth.addProperty(userId, after);
            gradeInfo.addProperty("grade", after / 100);
            gradeInfo.addProperty("score", after);
            gradeInfo.addProperty("nextGradeScore", (after / 100 + 1) * 100);
            JsonObject both = new JsonObject();
            both.add("gradeInfo", gradeInfo);
            both.addProperty("levelUp", after / 100 > before / 100);
            JsonObject answer = new JsonObject();
            answer.add("gradeInfoAndLevelUpInfo", both);
            return answer;
        }
    }

    /**
     * An ended stream's summary: how long it ran (from its "common" "created" time to now, as h:mm:ss)
     * and how many watched it (its "live" "audienceCount").
     */
    static JsonObject endSummary(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject common = feed.getAsJsonObject("common");
            long created = common != null && common.has("created") ? common.get("created").getAsLong() : System.currentTimeMillis();
            long seconds = Math.max(0, (System.currentTimeMillis() - created) / 1000);
            answer.addProperty("displayDuration",
                    String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            JsonObject live = feed.getAsJsonObject("live");
            answer.addProperty("displayWatchingCount",
                    live != null && live.has("audienceCount") ? live.get("audienceCount").getAsString() : "0");
        }
        return answer;
    }

    /** The streams recommended when one has ended: the other streams whose rooms are on. */
    static JsonObject recommendClosed(ApiRequest request, DataStore store) {
        String ended = request.param("liveStreamId", "");
        JsonArray lives = new JsonArray();
        for (JsonElement element : liveList(request, store).getAsJsonArray("liveStreams")) {
            JsonObject live = element.getAsJsonObject().getAsJsonObject("live");
            if (!live.get("liveStreamId").getAsString().equals(ended)) {
                lives.add(element);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("lives", lives);
        return answer;
    }

    /**
     * A vertical's tab: the streams on whose "live" "verticalType" is the tab's value (every stream on
     * for 0), less the ones seen last; first a row of the three most watched of them ("audienceCount"),
     * then each stream, all on one page.
     */
    static JsonObject verticalFeed(ApiRequest request, DataStore store) {
        int tabValue = Integer.parseInt(request.param("tabValue", "0"));
        java.util.List<String> seen = java.util.Arrays.asList(request.param("lastLiveStreamIds", "").split(","));
        java.util.List<JsonObject> streams = new java.util.ArrayList<>();
        for (JsonElement element : liveList(request, store).getAsJsonArray("liveStreams")) {
            JsonObject live = element.getAsJsonObject().getAsJsonObject("live");
            int verticalType = live.has("verticalType") ? live.get("verticalType").getAsInt() : 0;
            if ((tabValue == 0 || verticalType == tabValue) && !seen.contains(live.get("liveStreamId").getAsString())) {
                streams.add(element.getAsJsonObject());
            }
        }
        JsonArray items = new JsonArray();
        if (!streams.isEmpty()) {
            java.util.List<JsonObject> hot = new java.util.ArrayList<>(streams);
            hot.sort(java.util.Comparator.comparingLong(LiveHandlers::audienceCount).reversed());
            JsonArray hotStreams = new JsonArray();
            hot.stream().limit(3).forEach(hotStreams::add);
            JsonObject hotList = new JsonObject();
            hotList.addProperty("displayText", "Hot now");
            hotList.addProperty("moreText", streams.size() > 3 ? "More" : "");
            hotList.add("liveStreams", hotStreams);
            JsonObject row = new JsonObject();
            row.add("hotList", hotList);
            items.add(row);
        }
        for (JsonObject stream : streams) {
            JsonObject item = new JsonObject();
            item.add("liveStream", stream);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("pcursor", "no_more");
        return answer;
    }

    static long audienceCount(JsonObject stream) {
        JsonObject live = stream.getAsJsonObject("live");
        try {
            return live.has("audienceCount") ? Long.parseLong(live.get("audienceCount").getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
